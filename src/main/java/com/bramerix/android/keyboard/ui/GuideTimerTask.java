/*
 * Timer task that posts message 1 to the activity's page-switch handler, moving the work from the
 * timer thread onto the handler's thread.
 */
package com.bramerix.android.keyboard.ui;

import java.util.TimerTask;

final class GuideTimerTask extends TimerTask {
    final GuideNewActivity activity;

    @Override
    public final void run() {
        activity.pageSwitchHandler.sendEmptyMessage(1);
    }

    GuideTimerTask(GuideNewActivity activity) {
        this.activity = activity;
    }
}
