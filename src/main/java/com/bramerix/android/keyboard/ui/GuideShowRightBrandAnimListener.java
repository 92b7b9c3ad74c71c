/*
 * Animator listener that turns the right page's brand view visible (0 is View.VISIBLE) at the
 * moment its animation starts, rather than when it ends.
 */
package com.bramerix.android.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class GuideShowRightBrandAnimListener extends AnimatorListenerAdapter {
    final GuideNewActivity activity;

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.rightBrand.setVisibility(0);
    }

    GuideShowRightBrandAnimListener(GuideNewActivity activity) {
        this.activity = activity;
    }
}
