package com.android.inputmethod.latin.settings;

import com.bramerix.android.keyboard.R;

/** Stand-in for the AOSP keyboard's page of the advanced settings (with the entry to the custom input styles): res/xml/prefs_screen_advanced.xml. */
public final class AdvancedSettingsFragment extends SubScreenFragment {
    public AdvancedSettingsFragment() {
        super(R.xml.prefs_screen_advanced);
    }
}
