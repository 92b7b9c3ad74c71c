/*
 * Sets or clears an activity's status bar color on API 21 and later; on older versions both calls
 * do nothing.
 */
package com.bramerix.android.keyboard.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;

public final class StatusBarUtils {

    /**
     * 在5.0及以上设置状态栏的颜色, 白色时不设置
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // White is skipped, leaving whatever color the window already has.
            if (color != Color.WHITE) {
                activity.getWindow().setStatusBarColor(color);
            }
        }
    }

    public static void resetStatusBarColor(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Resetting means fully transparent, not the theme's color.
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
