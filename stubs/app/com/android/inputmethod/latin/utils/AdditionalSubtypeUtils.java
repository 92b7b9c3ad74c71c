package com.android.inputmethod.latin.utils;

import android.text.TextUtils;
import android.view.inputmethod.InputMethodSubtype;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the AOSP keyboard's (LatinIME) additional-subtype helpers: builds the keyboard's subtypes
 * for a locale and layout, and turns them to and from their stored text, "locale:layout" joined by ';'.
 */
public final class AdditionalSubtypeUtils {
    public static final String KEYBOARD_LAYOUT_SET = "KeyboardLayoutSet";

    public static InputMethodSubtype createAsciiEmojiCapableAdditionalSubtype(String locale, String layoutSet) {
        return new InputMethodSubtype.InputMethodSubtypeBuilder()
                .setSubtypeLocale(locale)
                .setSubtypeMode("keyboard")
                .setSubtypeExtraValue(KEYBOARD_LAYOUT_SET + "=" + layoutSet + ",AsciiCapable,EmojiCapable,isAdditionalSubtype")
                .setIsAsciiCapable(true)
                .build();
    }

    public static String createPrefSubtypes(InputMethodSubtype[] subtypes) {
        List<String> prefSubtypes = new ArrayList<>();
        for (InputMethodSubtype subtype : subtypes) {
            prefSubtypes.add(subtype.getLocale() + ":" + subtype.getExtraValueOf(KEYBOARD_LAYOUT_SET));
        }
        return TextUtils.join(";", prefSubtypes);
    }

    /** locale → layout of each stored subtype. */
    public static Map<String, String> getLayoutMap(String prefSubtypes) {
        Map<String, String> layouts = new LinkedHashMap<>();
        for (String prefSubtype : TextUtils.split(prefSubtypes, ";")) {
            String[] localeAndLayout = prefSubtype.split(":");
            if (localeAndLayout.length >= 2) {
                layouts.put(localeAndLayout[0], localeAndLayout[1]);
            }
        }
        return layouts;
    }
}
