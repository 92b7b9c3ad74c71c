package com.bramerix.android.keyboard.ui;

import android.view.View;

final class BackClickListener2 implements View.OnClickListener {
    final KeyboardMainActivity activity;

    BackClickListener2(KeyboardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onReset();
    }
}
