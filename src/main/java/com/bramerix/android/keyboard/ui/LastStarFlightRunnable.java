/*
 * Runnable that builds a new star view and animates its flight with true, where the first and
 * second star runnables pass false.
 */
package com.bramerix.android.keyboard.ui;

final class LastStarFlightRunnable implements Runnable {
    @Override
    public final void run() {
        activity.animateStarFlight(activity.createStarView(), true);
    }

    LastStarFlightRunnable(KeyboardMainActivity activity) {
        this.activity = activity;
    }

    final KeyboardMainActivity activity;
}
