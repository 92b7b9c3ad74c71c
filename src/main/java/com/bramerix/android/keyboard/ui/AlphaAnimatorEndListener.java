/*
 * Chains the second half of a star fade. When the first animator ends with visible set, it fades
 * the activity's star image from 0 to 1 alpha, after a 100 ms delay and over 300 ms. One listener
 * on the new animator shows the image at its start, and another reschedules the star timer at its
 * end.
 */
package com.bramerix.android.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

final class AlphaAnimatorEndListener extends AnimatorListenerAdapter {
    final KeyboardMainActivity activity;
    final boolean visible;

    AlphaAnimatorEndListener(KeyboardMainActivity activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // With visible false, the end of the first animation starts nothing more.
        if (visible) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(activity.starsImage, "Alpha", 0f, 1f);
            objectAnimator.setStartDelay(100);
            objectAnimator.setDuration(300);
            objectAnimator.addListener(new AlphaStartVisibilityListener(this));
            objectAnimator.addListener(new AlphaCompleteListener(this));
            objectAnimator.start();
            // Added to the activity's shared animator list along with its other animators.
            activity.animators.add(objectAnimator);
        }
    }
}
