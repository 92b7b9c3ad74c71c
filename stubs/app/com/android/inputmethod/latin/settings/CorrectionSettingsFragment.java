package com.android.inputmethod.latin.settings;

import com.bramerix.android.keyboard.R;

/** Stand-in for the AOSP keyboard's page of text correction and suggestions: res/xml/prefs_screen_correction.xml. */
public final class CorrectionSettingsFragment extends SubScreenFragment {
    public CorrectionSettingsFragment() {
        super(R.xml.prefs_screen_correction);
    }
}
