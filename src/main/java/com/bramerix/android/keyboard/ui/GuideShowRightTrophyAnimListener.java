/*
 * Animator listener that turns the right page's trophy view visible (0 is View.VISIBLE) at the
 * moment its animation starts, rather than when it ends.
 */
package com.bramerix.android.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class GuideShowRightTrophyAnimListener extends AnimatorListenerAdapter {
    final GuideNewActivity activity;

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.rightTrophy.setVisibility(0);
    }

    GuideShowRightTrophyAnimListener(GuideNewActivity activity) {
        this.activity = activity;
    }
}
