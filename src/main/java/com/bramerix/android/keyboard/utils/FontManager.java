/*
 * Supplies typefaces for keyboard text. The theme typeface is loaded from the first file in the
 * themeFonts assets folder and cached under a lock until clearThemeTypeface drops it. If nothing
 * loads, null is returned and the next call tries again. The style typeface is worked out again on
 * every call from the cool-font and font-style preferences, and falls back to the caller's system
 * typeface.
 */
package com.bramerix.android.keyboard.utils;

import android.content.Context;
import android.graphics.Typeface;


public final class FontManager {

    private static final Object lock = new Object();
    private static Typeface styleTypeface;
    private static Typeface themeTypeface;

    /**
     * @return 可能为null
     */
    public static Typeface getThemeTypeface(Context context) {
        synchronized (lock) {
            if (themeTypeface == null) {
                try {
                    final String[] typefaces = context.getAssets().list("themeFonts");
                    final int len = typefaces.length;

                    if (len > 0) {
                        // Only the first name in the order AssetManager.list returns is used.
                        String fontName = typefaces[0];
                        themeTypeface = Typeface.createFromAsset(context.getAssets(), "themeFonts/" + fontName);
                    }
                } catch (Throwable x) {
                    x.printStackTrace();
                }
            }
        }

        return themeTypeface;
    }

    public static void clearThemeTypeface() {
        themeTypeface = null;
    }

    /**
     * @param context 要是null, 这会返回默认的 alphaSystemTypeface
     */
    public static Typeface getStyleTypeface(Context context, Typeface alphaSystemTypeface) {
        if (context == null) {
            styleTypeface = alphaSystemTypeface;
        } else {
            // Any cool font style other than the default means the system typeface is used, so the
            // plain font preference is read only when cool_font_default is stored or nothing is
            // stored.
            if (AppPreferences.getCoolFontStyle("cool_font_default").equals("cool_font_default")) {
                // This reads current_font_style from the default preferences and uses
                // default_system_font when it is absent.
                final String newStyle = AppPreferences.getString("default_system_font", "current_font_style");
                if (newStyle.equals("default_system_font")) {
                    styleTypeface = alphaSystemTypeface;
                } else {
                    try {
                        styleTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + newStyle);
                    } catch (Throwable x) {
                        x.printStackTrace();
                        styleTypeface = alphaSystemTypeface;
                    }
                }
            } else {
                styleTypeface = alphaSystemTypeface;
            }
        }
        return styleTypeface;
    }
}
