/*
 * Settings sub-screen that inflates prefs_screen_data_protection and mirrors its data-protection
 * switch into Firebase Analytics. Whenever that one key changes, its boolean value becomes the
 * analytics collection flag; changes to any other key are ignored.
 */
package com.bramerix.android.keyboard.ui.setting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.android.inputmethod.latin.settings.SubScreenFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.bramerix.android.keyboard.R;

public final class DataProtectionFragment extends SubScreenFragment {
    public final void onCreate(Bundle instance) {
        super.onCreate(instance);
        this.addPreferencesFromResource(R.xml.prefs_screen_data_protection);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.findPreference(this.getString(R.string.settings_key_data_protection));
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (key.equals(this.getString(R.string.settings_key_data_protection))) {
            // An unset value reads as true, and true is passed on as "collection enabled".
            boolean isDataProtected = prefs.getBoolean(key, true);
            FirebaseAnalytics.getInstance(getActivity().getApplicationContext()).setAnalyticsCollectionEnabled(isDataProtected);
        }

    }
}
