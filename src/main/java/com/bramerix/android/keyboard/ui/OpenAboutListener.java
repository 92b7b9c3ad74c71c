/*
 * Click listener that starts KeyboardAboutActivity from the main activity with an explicit intent
 * and no extras, whatever view was clicked.
 */
package com.bramerix.android.keyboard.ui;

import android.content.Intent;
import android.view.View;

import com.bramerix.android.keyboard.ui.setting.KeyboardAboutActivity;

/** Open about activity. */
final class OpenAboutListener implements View.OnClickListener {
    private final KeyboardMainActivity activity;

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, KeyboardAboutActivity.class));
    }

    OpenAboutListener(KeyboardMainActivity activity) {
        this.activity = activity;
    }
}
