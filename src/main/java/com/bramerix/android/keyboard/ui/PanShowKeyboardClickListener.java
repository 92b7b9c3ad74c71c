/*
 * Click handler that calls the main activity's onReset, the same call made by the hat click
 * listener and the permission runnable.
 */
package com.bramerix.android.keyboard.ui;

import android.view.View;

final class PanShowKeyboardClickListener implements View.OnClickListener {
    final KeyboardMainActivity activity;

    PanShowKeyboardClickListener(KeyboardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onReset();
    }
}
