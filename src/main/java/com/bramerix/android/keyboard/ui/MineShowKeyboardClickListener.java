/*
 * Click handler that calls the mine activity's onReset, the same call MineShowKeyboardRunnable
 * makes when it runs.
 */
package com.bramerix.android.keyboard.ui;

import android.view.View;

final class MineShowKeyboardClickListener implements View.OnClickListener {
    final MineActivity activity;

    MineShowKeyboardClickListener(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onReset();
    }
}
