/*
 * Click handler that calls the main activity's onReset; the pan click listener and the permission
 * runnable make the same call.
 */
package com.bramerix.android.keyboard.ui;

import android.view.View;

final class HatShowKeyboardClickListener implements View.OnClickListener {
    final KeyboardMainActivity activity;

    HatShowKeyboardClickListener(KeyboardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onReset();
    }
}
