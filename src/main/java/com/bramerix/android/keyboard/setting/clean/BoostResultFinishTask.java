package com.bramerix.android.keyboard.setting.clean;

final class BoostResultFinishTask implements Runnable {

    final BoostResultActivity activity;

    BoostResultFinishTask(BoostResultActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        BoostResultActivity.startRocketAnimation(activity);
    }

}
