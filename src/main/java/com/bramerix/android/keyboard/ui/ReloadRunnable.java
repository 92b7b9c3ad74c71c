package com.bramerix.android.keyboard.ui;

final class ReloadRunnable implements Runnable {
    @Override
    public final void run() {
        activity.animateStarFlight(activity.createStarView(), false);
    }

    ReloadRunnable(KeyboardMainActivity activity) {
        this.activity = activity;
    }

    final KeyboardMainActivity activity;
}
