package com.bramerix.android.keyboard.ui;

import android.view.View;

final class MineActionClickListener implements View.OnClickListener {
    final MineActivity activity;

    MineActionClickListener(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onReset();
    }
}
