/*
 * Maps a single ASCII letter to the matching character of a style's 26-entry table and returns
 * null for anything else. convert picks upper or lower case, turns the letter into an index from 0
 * to 25, asks loadFontTable for the style's table and has charFromTable return that one character
 * as a string. Styles are chosen by the public string keys at the end of the class, and an unknown
 * key falls back to the plain lowercase alphabet.
 */
package com.bramerix.android.keyboard.utils;

import android.text.TextUtils;

/**
 * A utility to convert English characters to different style of fonts.
 */
public final class CoolFontConverter {

    public static String convert(String text, String fontStyle) {
        // Only a string of exactly one char qualifies; null, empty or longer input returns null,
        // as do digits, punctuation and letters outside a to z.
        if (!TextUtils.isEmpty(text) && text.length() == 1) {
            char character = text.charAt(0);
            if (character >= 'a' && character <= 'z') {
                // The index is the letter's offset from 'a', e.g. "c" gives 'c' - 'a' = 2, so the
                // third entry of the table is returned.
                return charFromTable(character - 'a', loadFontTable(fontStyle, false));
            } else if (character >= 'A' && character <= 'Z') {
                return charFromTable(character - 'A', loadFontTable(fontStyle, true));
            }
        }
        return null;
    }

    /**
     * Returns null only when no table is given; position is not range checked, so the table must
     * hold at least position + 1 chars.
     */
    private static String charFromTable(int position, char[] fontTable) {
        if (fontTable != null) {
            return String.valueOf(fontTable[position]);
        }
        return null;
    }

    private static char[] loadFontTable(String fontStyle, boolean upperCase) {
        // Switching on a String calls its hashCode, so a null fontStyle throws
        // NullPointerException before any case is tried.
        switch (fontStyle) {
            // This is the only case that reads upperCase; every other case, and the fallback,
            // returns one table for both cases.
            case COOL_FONT_DEFAULT:
                return upperCase ?
                        "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray() : "abcdefghijklmnopqrstuvwxyz".toCharArray();

            case COOL_FONT_1:
                return "".toCharArray();

            case COOL_FONT_2:
                return "".toCharArray();

            case COOL_FONT_3:
                return "ⓐⓑⓒⓓⓔⓕⓖⓗⓘⓙⓚⓛⓜⓝⓞⓟⓠⓡⓢⓣⓤⓥⓦⓧⓨⓩ".toCharArray();

            case COOL_FONT_4:
                return "".toCharArray();

            case COOL_FONT_5:
                return "".toCharArray();

            case COOL_FONT_6:
                return "".toCharArray();

            case COOL_FONT_7:
                return "".toCharArray();

            case COOL_FONT_8:
                return "".toCharArray();

            case COOL_FONT_9:
                return "".toCharArray();

            case COOL_FONT_10:
                return "".toCharArray();

            case COOL_FONT_11:
                return "".toCharArray();

            case COOL_FONT_12:
                return "".toCharArray();

            case COOL_FONT_13:
                return "".toCharArray();

            case COOL_FONT_14:
                return "".toCharArray();

            case COOL_FONT_15:
                return "".toCharArray();
        }
        // Unknown keys land here, and since this table is lowercase, "C" with an unknown key
        // converts to "c".
        return "abcdefghijklmnopqrstuvwxyz".toCharArray();
    }

    /**
     * Unlike the numbered keys this one is private, so outside code has no constant for the
     * case-aware default table.
     */
    private static final String COOL_FONT_DEFAULT = "cool_font_default";

    public static final String COOL_FONT_1 = "cool_font_1";

    public static final String COOL_FONT_2 = "cool_font_2";

    public static final String COOL_FONT_3 = "cool_font_3";

    public static final String COOL_FONT_4 = "cool_font_4";

    public static final String COOL_FONT_5 = "cool_font_5";

    public static final String COOL_FONT_6 = "cool_font_6";

    public static final String COOL_FONT_7 = "cool_font_7";

    public static final String COOL_FONT_8 = "cool_font_8";

    public static final String COOL_FONT_9 = "cool_font_9";

    public static final String COOL_FONT_10 = "cool_font_10";

    public static final String COOL_FONT_11 = "cool_font_11";

    public static final String COOL_FONT_12 = "cool_font_12";

    public static final String COOL_FONT_13 = "cool_font_13";

    public static final String COOL_FONT_14 = "cool_font_14";

    public static final String COOL_FONT_15 = "cool_font_15";

}
