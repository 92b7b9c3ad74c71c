/*
 * When the follow-up star fade-in ends, asks the owning activity, reached through the parent
 * listener, to schedule its star timer again.
 */
package com.bramerix.android.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AlphaCompleteListener extends AnimatorListenerAdapter {
    final AlphaAnimatorEndListener parent;

    AlphaCompleteListener(AlphaAnimatorEndListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        parent.activity.scheduleStarTimer();
    }
}
