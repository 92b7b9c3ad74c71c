/*
 * Runnable that starts BoostResultActivity's rocket animation for the given activity when a
 * handler runs it.
 */
package com.bramerix.android.keyboard.setting.clean;

final class RocketAnimationStartTask implements Runnable {

    final BoostResultActivity activity;

    RocketAnimationStartTask(BoostResultActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        BoostResultActivity.startRocketAnimation(activity);
    }

}
