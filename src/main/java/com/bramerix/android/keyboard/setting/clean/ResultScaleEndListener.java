package com.bramerix.android.keyboard.setting.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ResultScaleEndListener extends AnimatorListenerAdapter {
    final ResultTranslateListener parent;

    ResultScaleEndListener(ResultTranslateListener parent) {
        this.parent = parent;
    }

    public final void onAnimationEnd(Animator animator) {
        BoostResultActivity.startResultBackgroundAnimation(parent.parentListener.activity);
    }
}
