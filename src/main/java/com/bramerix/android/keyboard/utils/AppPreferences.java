/*
 * Reads and writes keyboard settings as key-value pairs. Most methods go through the AppSettings
 * singleton, while getString, getStringList and saveClipboardList use the default
 * SharedPreferences directly, created lazily in the static fields on first use. saveClipboardList
 * stores a list as a Base64-encoded JSON array, and getStringList turns either plain or
 * Base64-encoded JSON arrays back into a list. Setting the cool font style or the language also
 * notifies AnyApplication right after the value is stored.
 */
package com.bramerix.android.keyboard.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import com.bramerix.android.keyboard.AnyApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class AppPreferences {

    /**
     * Default SharedPreferences, created on first use by getString or getStringList; it is public,
     * so other code can read or replace it.
     */
    public static SharedPreferences preferences;
    /**
     * Editor kept across saveClipboardList calls: it is taken from the default preferences on
     * first use and reused after that.
     */
    private static SharedPreferences.Editor preferencesEditor;

    /**
     * 设置当前使用的音效包
     *
     * @param current 当前使用的音效包
     */
    public static void setSoundPackage(String current) {
        AppSettings.getInstance().putString("current_sound_package", current);
    }

    public static void setGrabsLastTime(long time) {
        AppSettings.getInstance().putLong("grabs_last_time", time);
    }

    public static void setGrabsNum(long num) {
        AppSettings.getInstance().putLong("grabs_num", num);
    }

    public static void setQuickTextShowItemPos(int pos) {
        AppSettings.getInstance().putInt("quick_text_show_item_pos", pos);
    }

    public static void setStickerShowPos(int pos) {
        AppSettings.getInstance().putInt("sticker_show_pos", pos);
    }

    public static long getGrabsLastTime() {
        return AppSettings.getInstance().getLong("grabs_last_time", 0L);
    }

    public static void setCoolFontStyle(String style) {
        AppSettings.getInstance().putString("current_cool_font_style", style);
        // The value is stored before AnyApplication is told about the change, and
        // setCurrentLanguage follows the same order.
        AnyApplication.onCoolFontStyleChanged(AnyApplication.context, style);
    }

    public static String getCoolFontStyle(String defValue) {
        return AppSettings.getInstance().getString("current_cool_font_style", defValue);
    }

    public static void setSoundStyle(String style) {
        AppSettings.getInstance().putString("current_sound_style", style);
    }

    /**
     * @param newStyle 字体的名称或是 default_system_font
     */
    public static void setFontStyle(String newStyle) {
        AppSettings.getInstance().putString("current_font_style", newStyle);
    }

    public static void setTextSizeFactor(CharSequence label, float factor) {
        // The key is the prefix followed by the label text, so label "Hi" gives
        // "text_size_factorHi" and a null label gives the suffix "null".
        final String key = "text_size_factor" + String.valueOf(label);
        AppSettings.getInstance().putFloat(key, factor);
    }

    public static float getTextSizeFactor(CharSequence label) {
        final String key = "text_size_factor" + label;
        // String concatenation builds the same key as setTextSizeFactor, including "null" for a
        // null label; a label that was never set reads as a factor of 1.0.
        return AppSettings.getInstance().preferences.getFloat(key, 1.0F);
    }

    /**
     * The default comes first and the key second, the reverse of SharedPreferences.getString.
     */
    public static String getString(String defValue, String key) {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(AnyApplication.context);
        }
        return preferences.getString(key, defValue);
    }

    /**
     * @return 一个string的数组, 如果key对应的值不存在或是不合业务逻辑, 返回的是一个创建了但是没有任何元素的 {@link List}
     * 不会返回null.
     */
    public static List<String> getStringList(String key) {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(AnyApplication.context);
        }
        final List<String> result = new ArrayList<>();
        String main = preferences.getString(key, null);
        if (main == null) {
            return result;
        }

        // Text that already parses as JSON is used as is, and any other non-empty value is read as
        // Base64 text in the form saveClipboardList writes. For example, the list ["a","b"] stored
        // encoded decodes back to that JSON and yields two elements.
        if (!TextUtils.isEmpty(main) && !MiscUtils.isValidJson(main)) {
            main = new String(Base64.decode(main.getBytes(), Base64.DEFAULT));
        }

        final JSONArray array;
        try {
            array = new JSONArray(main);
            for (int i = 0; i < array.length(); i++) {
                result.add(array.getString(i));
            }
        } catch (Throwable t) {
            // A value that cannot be decoded or parsed is removed, so the next read returns an
            // empty list at once. Elements added before the failure stay in the returned list.
            preferences.edit().remove(key).apply();
            t.printStackTrace();
        }
        return result;
    }

    public static void setKeyboardHeightScale(float scale) {
        AppSettings.getInstance().putFloat("pref_keyboard_height_scale", scale);
    }

    /**
     * 保存sticker的排序
     *
     * @param sort 排序字符串
     */
    public static void setStickerAddonSort(String sort) {
        AppSettings.getInstance().putString("sticker_addon_sort", sort);
    }

    public static String getStickerAddonSort() {
        return AppSettings.getInstance().getString("sticker_addon_sort", "");
    }

    public static void setCustomStickerSort(String sort) {
        AppSettings.getInstance().putString("custom_sticker_sort", sort);
    }

    public static String getCustomStickerSort() {
        return AppSettings.getInstance().getString("custom_sticker_sort", "");
    }

    public static void setCurrentLanguage(String languageLabel) {
        AppSettings.getInstance().putString("current_language", languageLabel);
        AnyApplication.onLanguageChanged(AnyApplication.context, languageLabel);
    }

    public static void markRatedInGooglePlay() {
        AppSettings.getInstance().putBoolean("get_rated_in_googleplay", true);
    }

    public static void setPermissionTime(long time) {
        AppSettings.getInstance().putLong("permission_time", time);
    }

    public static void markEmojiShown() {
        // This stores the current time in milliseconds rather than a flag, so the value records
        // when emoji were last shown.
        AppSettings.getInstance().putLong("emoji_show", System.currentTimeMillis());
    }

    public static void saveClipboardList(ArrayList<String> list) {
        if (preferencesEditor == null) {
            preferencesEditor = PreferenceManager.getDefaultSharedPreferences(AnyApplication.context).edit();
        }

        JSONArray array = new JSONArray();
        for (String s : list) {
            array.put(s);
        }
        // The JSON text is Base64-encoded, which is the form getStringList decodes. apply writes
        // to disk asynchronously, but the in-memory preferences change at once.
        preferencesEditor.putString("current_encryption_clipboard", Base64.encodeToString(array.toString().getBytes(), Base64.DEFAULT));
        preferencesEditor.apply();
    }
}
