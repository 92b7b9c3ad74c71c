/*
 * Click listener for the toolbar's back button that forwards to the main activity's onBackPressed,
 * matching a press of the system back key.
 */
package com.bramerix.android.keyboard.ui;

import android.view.View;

/** On back button clicked. */
final class ToolbarBackListener implements View.OnClickListener {
    final KeyboardMainActivity activity;

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

    ToolbarBackListener(KeyboardMainActivity activity) {
        this.activity = activity;
    }
}
