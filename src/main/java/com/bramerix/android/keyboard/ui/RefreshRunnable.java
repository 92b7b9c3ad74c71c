package com.bramerix.android.keyboard.ui;

final class RefreshRunnable implements Runnable {
    @Override
    public final void run() {
        activity.animateStarFlight(activity.createStarView(), false);
    }

    RefreshRunnable(KeyboardMainActivity activity) {
        this.activity = activity;
    }

    final KeyboardMainActivity activity;
}
