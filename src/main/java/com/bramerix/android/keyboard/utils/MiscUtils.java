/*
 * Static helpers used across the keyboard. They check whether a package is installed, open a
 * feedback email chooser, build pressed and normal color lists and drawables, tint drawables,
 * produce MD5 hex strings and test text for JSON. Resources and the package manager are reached
 * through AnyApplication's app context, so none of these needs an Activity.
 */
package com.bramerix.android.keyboard.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;

import com.bramerix.android.keyboard.AnyApplication;
import com.bramerix.android.keyboard.R;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MiscUtils {

    /**
     * 判断一个应用是否已经安装
     *
     * @param packageName 应用的包名
     */
    public static boolean isPackageInstalled(String packageName) {
        // Null and empty names return false before any lookup. A package that is not installed
        // raises NameNotFoundException, which also maps to false.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            AnyApplication.getAppContext().getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void sendFeedbackEmail() {
        try {
            final Intent intent = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type limits the chooser to apps that handle email messages.
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{AnyApplication.getAppContext().getString(R.string.vivi_email_address)});
            // The app context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed to start the
            // chooser. Any Throwable is caught and ignored.
            AnyApplication.getAppContext().startActivity(Intent.createChooser(intent, "Send Email").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Throwable x) {
        }
    }

    public static ColorStateList createColorStateList(int normalColor, int pressedColor) {
        final int[][] states;
        // ColorStateList uses the first spec that matches, and the empty spec matches every state,
        // so the pressed spec must come first.
        states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{}
        };
        final int[] colors = new int[]{
                pressedColor,
                normalColor
        };
        return new ColorStateList(states, colors);
    }

    public static StateListDrawable createPressedStateDrawable(int normalResId, int pressedResId) {
        final StateListDrawable drawable = new StateListDrawable();
        // The pressed state is added before the empty state set for the same reason as in
        // createColorStateList, and createStateDrawable follows the same order.
        drawable.addState(new int[]{android.R.attr.state_pressed},
                AnyApplication.getAppContext().getResources().getDrawable(pressedResId));
        drawable.addState(new int[]{}, AnyApplication.getAppContext().getResources().getDrawable(normalResId));
        return drawable;
    }

    public static Drawable tintDrawable(int drawableResId, int color) {
        final Drawable drawable = AnyApplication.getAppContext().getResources().getDrawable(drawableResId);
        // SRC_ATOP paints the color only over the drawable's existing pixels, so its shape and
        // transparency stay.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        return drawable;
    }

    public static StateListDrawable createStateDrawable(Drawable normalDrawable, Drawable pressedDrawable) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        drawable.addState(new int[]{}, normalDrawable);
        return drawable;
    }

    /**
     * @param resId 当0时, 返回null
     */
    public static Drawable getDrawableOrNull(int resId) {
        Drawable drawable = null;
        if (resId != 0) {
            drawable = AnyApplication.getAppContext().getResources().getDrawable(resId);
        }
        return drawable;
    }

    /**
     * MD5, 前面补0到32位的小写十六进制字符串
     */
    public static String md5Padded(String original) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(original.getBytes());
        // Signum 1 reads the digest as a positive number. toString(16) drops leading zeros, so a
        // digest starting with byte 0x0a gives 31 digits and gets one "0" in front.
        String hash = new BigInteger(1, md.digest()).toString(16);
        while (hash.length() < 32) {
            hash = "0" + hash;
        }
        return hash;
    }

    public static String md5Upper(String toEncrypt) {
        final char HEX_CHAR[] = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            MessageDigest md5er = MessageDigest.getInstance("MD5");
            // The text is hashed as UTF-8, and each of the 16 digest bytes becomes two uppercase
            // hex digits, giving 32 characters; if hashing throws, the result is null.
            md5er.update(toEncrypt.getBytes("UTF-8"));
            byte[] digest = md5er.digest();

            int len = digest.length;
            char chs[] = new char[2 * len];

            int k = 0;

            for (byte b : digest) {
                // Bytes are sign-extended to int, so the mask after the shift keeps only the high
                // nibble: byte 0xA7 gives index 10 ('A') and then 7.
                chs[k++] = HEX_CHAR[b >>> 4 & 0xf];
                chs[k++] = HEX_CHAR[b & 0xf];
            }

            return new String(chs);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isListEmpty(List array) {
        // A null list counts as empty.
        return array == null || array.size() <= 0;
    }

    public static boolean isValidJson(String json) {
        // The text is tried first as an object, then as an array, and either success returns true.
        // When both fail, only the object error is printed.
        try {
            new JSONObject(json);
        } catch (JSONException e) {
            try {
                new JSONArray(json);
            } catch (JSONException e1) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }
}
