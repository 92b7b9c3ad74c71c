/*
 * Click listener that forwards any click to the subscription activity's back handling, so a view
 * acts like the system back key.
 */
package com.bramerix.android.keyboard.ui;

import android.view.View;

final class BackClickListener3 implements View.OnClickListener {
    private final SubscriptionActivity activity;

    BackClickListener3(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
