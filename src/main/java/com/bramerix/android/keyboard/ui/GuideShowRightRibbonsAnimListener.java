/*
 * Animator listener that reveals all five ribbon views of the right guide page when its animation
 * starts. These are the same views the page change listener sets to gone on page 0, so this undoes
 * that hiding.
 */
package com.bramerix.android.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class GuideShowRightRibbonsAnimListener extends AnimatorListenerAdapter {
    final GuideNewActivity activity;

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.rightRobbin.setVisibility(0);
        activity.rightRobbinBottom.setVisibility(0);
        activity.rightRobbinLeftTop.setVisibility(0);
        activity.rightRobbinRightTop.setVisibility(0);
        activity.rightRobbinRightBottom.setVisibility(0);
    }

    GuideShowRightRibbonsAnimListener(GuideNewActivity activity) {
        this.activity = activity;
    }
}
