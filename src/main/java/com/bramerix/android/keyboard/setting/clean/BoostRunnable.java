/*
 * Wraps a call to BoostResultActivity.startRocketAnimation for the given activity, so that the
 * call can be posted or run as a task.
 */
package com.bramerix.android.keyboard.setting.clean;

final class BoostRunnable implements Runnable
    {
    final BoostResultActivity activity;
    
    BoostRunnable(BoostResultActivity boostResultActivity) {
	activity = boostResultActivity;
    }
    
    public final void run() {
	BoostResultActivity.startRocketAnimation(activity);
    }
    }
