package com.bramerix.android.keyboard.setting.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class SkewAnimatorListener extends AnimatorListenerAdapter {
    final BoostResultActivity activity;

    SkewAnimatorListener(BoostResultActivity activity) {
        this.activity = activity;
    }

    public final void onAnimationEnd(Animator animator) {
        BoostResultActivity.startBoostPercentAnimation(activity);
    }
}
