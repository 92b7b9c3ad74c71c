package com.bramerix.android.keyboard.setting.clean;

import android.view.View;

final class HideProgressRunnable implements Runnable
    {
    final BoostResultActivity activity;
    
    HideProgressRunnable(BoostResultActivity boostResultActivity) {
	activity = boostResultActivity;
    }
    
    public final void run() {
	activity.rocketLightView.setVisibility(View.GONE);
    }
    }
