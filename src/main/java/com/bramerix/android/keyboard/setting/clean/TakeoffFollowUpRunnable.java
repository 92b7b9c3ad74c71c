package com.bramerix.android.keyboard.setting.clean;

final class TakeoffFollowUpRunnable implements Runnable {

    final BoostResultActivity activity;

    TakeoffFollowUpRunnable(BoostResultActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        BoostResultActivity.startSkewAnimation(activity);
    }
}
