/*
 * Runnable that builds a new star view on the main activity and animates its flight with false,
 * where LastStarFlightRunnable passes true.
 */
package com.bramerix.android.keyboard.ui;

final class SecondStarFlightRunnable implements Runnable {
    @Override
    public final void run() {
        activity.animateStarFlight(activity.createStarView(), false);
    }

    SecondStarFlightRunnable(KeyboardMainActivity activity) {
        this.activity = activity;
    }

    final KeyboardMainActivity activity;
}
