package com.bramerix.android.keyboard.ui;

import android.view.View;

/** On menu button clicked. */
final class ToggleClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        if (!activity.drawerLayout.isOpened()) {
            activity.drawerLayout.open();
        }
    }

    ToggleClickListener(KeyboardMainActivity activity) {
        this.activity = activity;
    }

    final KeyboardMainActivity activity;
}
