package com.bramerix.android.keyboard.ui;

final class MainLoadRunnable implements Runnable {
    @Override
    public final void run() {
        activity.onReset();
    }

    MainLoadRunnable(KeyboardMainActivity activity) {
        this.activity = activity;
    }
    final KeyboardMainActivity activity;
}
