/*
 * Runnable that calls the main activity's playStarFlights when run, so the call can be posted with
 * a delay.
 */
package com.bramerix.android.keyboard.ui;

final class StarFlightsRunnable implements Runnable {
    @Override
    public final void run() {
        activity.playStarFlights();
    }

    StarFlightsRunnable(KeyboardMainActivity activity) {
        this.activity = activity;
    }

    final KeyboardMainActivity activity;
}
