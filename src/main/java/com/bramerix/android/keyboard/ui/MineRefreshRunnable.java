package com.bramerix.android.keyboard.ui;

final class MineRefreshRunnable implements Runnable {
    final MineActivity activity;

    MineRefreshRunnable(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onReset();
    }
}
