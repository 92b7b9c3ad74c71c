/*
 * Runnable that replays the left page's entry animation and then restarts the guide's page timer,
 * in that order.
 */
package com.bramerix.android.keyboard.ui;

final class GuideUpdateRunnable implements Runnable {
    final GuideNewActivity activity;

    @Override
    public final void run() {
        GuideNewActivity.startLeftAnimation(activity);
        GuideNewActivity.restartTimer(activity);
    }

    GuideUpdateRunnable(GuideNewActivity activity) {
        this.activity = activity;
    }
}
