package com.android.inputmethod.latin.settings;

import com.bramerix.android.keyboard.R;

/** Stand-in for the AOSP keyboard's page of the keyboard's look: res/xml/prefs_screen_appearance.xml. */
public final class AppearanceSettingsFragment extends SubScreenFragment {
    public AppearanceSettingsFragment() {
        super(R.xml.prefs_screen_appearance);
    }
}
