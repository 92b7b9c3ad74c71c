/*
 * Forwards a click to the guard activity's onBackPressed, so the clicked view acts like the system
 * back key.
 */
package com.bramerix.android.keyboard.ui;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final GuideGuardActivity activity;

    BackClickListener(GuideGuardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
