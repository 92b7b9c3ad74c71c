package com.bramerix.android.keyboard.ui;

import android.view.View;

/** The Mine screen grew back by more than a quarter of its width: the soft keyboard closed, so the try-it box goes too. */
final class MineLayoutChangeListener implements View.OnLayoutChangeListener {
    final MineActivity activity;

    MineLayoutChangeListener(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (oldBottom != 0 && bottom - oldBottom > activity.tabWidth) {
            activity.hideSearchInput();
        }
    }
}
