/*
 * Click listener that answers each click by calling MiscUtils.sendFeedbackEmail, whichever view
 * was clicked.
 */
package com.bramerix.android.keyboard.ui;

import android.view.View;

import com.bramerix.android.keyboard.utils.MiscUtils;

final class FeedbackClickListener implements View.OnClickListener {
    private final KeyboardMainActivity activity;

    @Override
    public final void onClick(View v) {
        MiscUtils.sendFeedbackEmail();
    }

    FeedbackClickListener(KeyboardMainActivity activity) {
        this.activity = activity;
    }
}
