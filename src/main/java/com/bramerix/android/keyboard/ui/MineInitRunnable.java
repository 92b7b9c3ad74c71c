package com.bramerix.android.keyboard.ui;

final class MineInitRunnable implements Runnable {
    final MineActivity activity;

    MineInitRunnable(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MineActivity.restoreKeyboardButton(activity);
    }
}
