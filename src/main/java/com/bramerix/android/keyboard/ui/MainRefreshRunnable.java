package com.bramerix.android.keyboard.ui;

final class MainRefreshRunnable implements Runnable {
    final KeyboardMainActivity activity;

    MainRefreshRunnable(KeyboardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        KeyboardMainActivity.restoreFloatingIcons(activity);
    }
}
