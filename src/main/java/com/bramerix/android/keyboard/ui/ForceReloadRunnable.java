package com.bramerix.android.keyboard.ui;

final class ForceReloadRunnable implements Runnable {
    @Override
    public final void run() {
        activity.animateStarFlight(activity.createStarView(), true);
    }

    ForceReloadRunnable(KeyboardMainActivity activity) {
        this.activity = activity;
    }

    final KeyboardMainActivity activity;
}
