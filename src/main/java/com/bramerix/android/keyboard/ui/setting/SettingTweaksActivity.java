/*
 * Hosts one settings fragment, chosen by the integer extra SETTING_PAGE, and lays the screen out
 * under a transparent status bar. onCreate reads the page, picks the fragment in a switch and
 * commits it into setting_fragment_container; page 10 and any unlisted value also hide the
 * show-keyboard button. The back view finishes the activity, and a preference keyed
 * custom_input_styles starts another instance of this activity on page 12.
 */
package com.bramerix.android.keyboard.ui.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.inputmethod.latin.settings.AdvancedSettingsFragment;
import com.android.inputmethod.latin.settings.AppearanceSettingsFragment;
import com.android.inputmethod.latin.settings.CorrectionSettingsFragment;
import com.android.inputmethod.latin.settings.CustomInputStyleSettingsFragment;
import com.android.inputmethod.latin.settings.GestureSettingsFragment;
import com.android.inputmethod.latin.settings.PreferencesSettingsFragment;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.utils.DisplayUtils;
import com.bramerix.android.keyboard.view.StatusBarPaddingHelper;

public class SettingTweaksActivity extends AppCompatActivity implements PreferenceFragment.OnPreferenceStartFragmentCallback {
    /**
     * Page number from the SETTING_PAGE extra; it is 0 when the extra is absent, which selects
     * SettingsFragment.
     */
    private int  settingPage;
    /**
     * Filled lazily by TweaksShowKeyboardClickListener on its first click.
     */
    InputMethodManager inputMethod;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.melons_keyboard_setting_tweaks);
        // From Lollipop on, the window draws the status bar background itself, and the layout
        // extends under a transparent bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            this.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // From KitKat on, the status bar is translucent, so the v_for44 spacer is sized to the
        // status bar height to keep content below it. This branch also runs on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View v = this.findViewById(R.id.v_for44);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                   LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.getStatusBarHeight(this));
            v.setLayoutParams(layoutParams);
        }

        View root = findViewById(android.R.id.content);
        new StatusBarPaddingHelper(root);
        TextView titleView = (TextView)this.findViewById(R.id.tv_label);
        titleView.setText(R.string.vivi_settings);
        this.settingPage = this.getIntent().getIntExtra("SETTING_PAGE", 0);
        this.findViewById(R.id.show_keyboard).setOnClickListener(new TweaksShowKeyboardClickListener(this));

        Fragment fragment = null;
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // Page 6 is requested by the sound list menu and page 12 by onPreferenceStartFragment;
        // pages 7 to 11 map to the latin settings fragments.
        switch(this.settingPage) {
            case 6:
                if (this.getSupportActionBar() != null) {
                    this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    this.getSupportActionBar().setTitle(R.string.vivi_data);
                }
                fragment = new DataProtectionFragment();
                break;
            case 7:
                fragment = new PreferencesSettingsFragment();
                break;
            case 8:
                fragment = new AppearanceSettingsFragment();
                break;
            case 9:
                fragment = new GestureSettingsFragment();
                break;
            case 10:
                this.findViewById(R.id.show_keyboard).setVisibility(View.GONE);
                fragment = new CorrectionSettingsFragment();
                break;
            case 11:
                fragment = new AdvancedSettingsFragment();
                break;
            case 12:
                fragment = new CustomInputStyleSettingsFragment();
                break;
            default:
                this.findViewById(R.id.show_keyboard).setVisibility(View.GONE);
                fragment = new SettingsFragment();
        }
        // replace is committed without a back-stack entry, so the chosen fragment is the screen's
        // base content.
        transaction.replace(R.id.setting_fragment_container, (Fragment)fragment).commit();
        this.findViewById(R.id.fl_back).setOnClickListener(new TweaksBackClickListener(this));
    }

    /**
     * Title requests go only to the support action bar; super is not called, so without an action
     * bar the title is dropped.
     */
    public void setTitle(CharSequence title) {
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setTitle(title);
        }

    }
    public void onBackPressed() {
        // With exactly one back-stack entry the activity finishes instead of popping it; any other
        // count uses the default handling.
        if (this.getSupportFragmentManager().getBackStackEntryCount() == 1) {
            this.finish();
        } else {
            super.onBackPressed();
        }
    }
    public boolean onPreferenceStartFragment(PreferenceFragment caller, Preference pref) {
        String key = pref.getKey();
        // Only custom_input_styles is acted on, by opening page 12 in a new instance. False is
        // returned in every case, reporting the click as not handled.
        if ("custom_input_styles".equals(key)) {
            Intent intent = new Intent(this, SettingTweaksActivity.class);
            intent.putExtra("SETTING_PAGE", 12);
            this.startActivity(intent);
        }

        return false;

    }

}
