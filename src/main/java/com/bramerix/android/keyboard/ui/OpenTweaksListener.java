/*
 * Click listener that starts SettingTweaksActivity from the main activity with an explicit intent
 * carrying no extras, whatever view was clicked.
 */
package com.bramerix.android.keyboard.ui;

import android.content.Intent;
import android.view.View;

import com.bramerix.android.keyboard.ui.setting.SettingTweaksActivity;

final class OpenTweaksListener implements View.OnClickListener {
    private final KeyboardMainActivity activity;

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, SettingTweaksActivity.class));
    }

    OpenTweaksListener(KeyboardMainActivity activity) {
        this.activity = activity;
    }
}
