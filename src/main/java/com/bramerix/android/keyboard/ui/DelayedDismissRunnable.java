package com.bramerix.android.keyboard.ui;

final class DelayedDismissRunnable implements Runnable {
    @Override
    public final void run() {
        activity.dismissDelayed();
    }

    DelayedDismissRunnable(KeyboardMainActivity activity) {
        this.activity = activity;
    }

    final KeyboardMainActivity activity;
}
