package com.bramerix.android.keyboard.ui;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final KeyboardMainActivity activity;

    CloseClickListener(KeyboardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onReset();
    }
}
