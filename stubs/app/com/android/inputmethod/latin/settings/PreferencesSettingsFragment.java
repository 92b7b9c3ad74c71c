package com.android.inputmethod.latin.settings;

import com.bramerix.android.keyboard.R;

/** Stand-in for the AOSP keyboard's page of the general preferences (sound, vibration, capitals): res/xml/prefs_screen_preferences.xml. */
public final class PreferencesSettingsFragment extends SubScreenFragment {
    public PreferencesSettingsFragment() {
        super(R.xml.prefs_screen_preferences);
    }
}
