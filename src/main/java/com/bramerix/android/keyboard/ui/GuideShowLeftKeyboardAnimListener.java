/*
 * Animator listener that turns the left page's keyboard view visible (0 is View.VISIBLE) at the
 * moment its animation starts, rather than when it ends.
 */
package com.bramerix.android.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class GuideShowLeftKeyboardAnimListener extends AnimatorListenerAdapter {
    final GuideNewActivity activity;

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.leftKeyboard.setVisibility(0);
    }

    GuideShowLeftKeyboardAnimListener(GuideNewActivity activity) {
        this.activity = activity;
    }
}
