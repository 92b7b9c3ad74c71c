package com.android.inputmethod.latin.settings;

import android.content.SharedPreferences;
import android.content.res.Resources;

/**
 * Stand-in for the AOSP keyboard's settings store (LatinIME, which can't be had): the keyboard's subtypes
 * ("custom input styles") stored as text, "locale:layout" entries joined by ';' (see AdditionalSubtypeUtils).
 */
public final class Settings {
    public static final String PREF_CUSTOM_INPUT_STYLES = "custom_input_styles";

    public static String readCurrentSubtypes(SharedPreferences prefs, Resources res) {
        return prefs.getString(PREF_CUSTOM_INPUT_STYLES, "");
    }

    public static void writeCurrentSubtypes(SharedPreferences prefs, String prefSubtypes) {
        prefs.edit().putString(PREF_CUSTOM_INPUT_STYLES, prefSubtypes).apply();
    }
}
