package com.android.inputmethod.latin.settings;

import android.content.SharedPreferences;
import android.content.res.Resources;

/**
 * Stand-in for the AOSP keyboard's settings store (LatinIME, which can't be had): the keyboard's subtypes
 * ("custom input styles") stored as text, "locale:layout" entries joined by ';' (see AdditionalSubtypeUtils),
 * and the key-press vibration switch.
 */
public final class Settings {
    public static final String PREF_CUSTOM_INPUT_STYLES = "custom_input_styles";

    public static final String PREF_VIBRATE_ON = "vibrate_on";

    /** Whether keys vibrate when pressed (on unless turned off, as in the preferences screen). */
    public static boolean readVibrationEnabled(SharedPreferences prefs, Resources res) {
        return prefs.getBoolean(PREF_VIBRATE_ON, true);
    }

    public static String readCurrentSubtypes(SharedPreferences prefs, Resources res) {
        return prefs.getString(PREF_CUSTOM_INPUT_STYLES, "");
    }

    public static void writeCurrentSubtypes(SharedPreferences prefs, String prefSubtypes) {
        prefs.edit().putString(PREF_CUSTOM_INPUT_STYLES, prefSubtypes).apply();
    }
}
