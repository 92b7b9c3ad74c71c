/*
 * Runnable that makes the rocket light view of a BoostResultActivity visible; HideRocketLightTask
 * sets it GONE again.
 */
package com.bramerix.android.keyboard.setting.clean;

import android.view.View;

final class ShowRocketLightTask implements Runnable {

    final BoostResultActivity activity;

    ShowRocketLightTask(BoostResultActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.rocketLightView.setVisibility(View.VISIBLE);
    }

}
