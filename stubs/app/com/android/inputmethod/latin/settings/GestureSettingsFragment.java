package com.android.inputmethod.latin.settings;

import com.bramerix.android.keyboard.R;

/** Stand-in for the AOSP keyboard's page of gesture typing: res/xml/prefs_screen_gesture.xml. */
public final class GestureSettingsFragment extends SubScreenFragment {
    public GestureSettingsFragment() {
        super(R.xml.prefs_screen_gesture);
    }
}
