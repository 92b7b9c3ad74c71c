package com.android.inputmethod.latin.settings;

import com.bramerix.android.keyboard.R;

/** Stand-in for the AOSP keyboard's page of the custom input styles (the keyboard's stored subtypes): res/xml/prefs_screen_custom_input_styles.xml. */
public final class CustomInputStyleSettingsFragment extends SubScreenFragment {
    public CustomInputStyleSettingsFragment() {
        super(R.xml.prefs_screen_custom_input_styles);
    }
}
