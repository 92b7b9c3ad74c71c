/*
 * Removes the activity's rocket light view from layout when run, by setting it to GONE; unlike
 * INVISIBLE, GONE does not keep the view's space.
 */
package com.bramerix.android.keyboard.setting.clean;

import android.view.View;

final class HideRocketLightRunnable implements Runnable
    {
    final BoostResultActivity activity;
    
    HideRocketLightRunnable(BoostResultActivity boostResultActivity) {
	activity = boostResultActivity;
    }
    
    public final void run() {
	activity.rocketLightView.setVisibility(View.GONE);
    }
    }
