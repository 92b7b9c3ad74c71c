/*
 * Runnable that hides the rocket light view of a BoostResultActivity by setting it GONE, which
 * also removes it from layout.
 */
package com.bramerix.android.keyboard.setting.clean;

import android.view.View;

final class HideRocketLightTask implements Runnable {

    final BoostResultActivity activity;

    HideRocketLightTask(BoostResultActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.rocketLightView.setVisibility(View.GONE);
    }
}
