package com.bramerix.android.keyboard.setting.clean;

import android.view.View;

final class HideBoostBackgroundTask implements Runnable {

    final BoostResultActivity activity;

    HideBoostBackgroundTask(BoostResultActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.rocketLightView.setVisibility(View.GONE);
    }
}
