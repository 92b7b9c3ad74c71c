/*
 * Animator listener that makes the guide's left brand view visible (0 is View.VISIBLE) as its
 * animation starts, so it appears in step with that animation.
 */
package com.bramerix.android.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class GuideShowLeftBrandAnimListener extends AnimatorListenerAdapter {
    final GuideNewActivity activity;

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.leftBrand.setVisibility(0);
    }

    GuideShowLeftBrandAnimListener(GuideNewActivity activity) {
        this.activity = activity;
    }
}
