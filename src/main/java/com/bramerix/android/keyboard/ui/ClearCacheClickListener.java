package com.bramerix.android.keyboard.ui;

import android.view.View;

import com.bramerix.android.keyboard.utils.MiscUtils;

final class ClearCacheClickListener implements View.OnClickListener {
    private final KeyboardMainActivity activity;

    @Override
    public final void onClick(View v) {
        MiscUtils.sendFeedbackEmail();
    }

    ClearCacheClickListener(KeyboardMainActivity activity) {
        this.activity = activity;
    }
}
