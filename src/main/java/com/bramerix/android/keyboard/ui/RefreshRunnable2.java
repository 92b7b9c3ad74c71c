package com.bramerix.android.keyboard.ui;

final class RefreshRunnable2 implements Runnable {
    final KeyboardMainActivity activity;

    RefreshRunnable2(KeyboardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.onReset();
    }
}
