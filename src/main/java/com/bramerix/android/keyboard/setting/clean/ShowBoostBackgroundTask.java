package com.bramerix.android.keyboard.setting.clean;

import android.view.View;

final class ShowBoostBackgroundTask implements Runnable {

    final BoostResultActivity activity;

    ShowBoostBackgroundTask(BoostResultActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.rocketLightView.setVisibility(View.VISIBLE);
    }

}
