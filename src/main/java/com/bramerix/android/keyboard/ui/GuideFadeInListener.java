/*
 * Listener for the intro's first stage. It makes the given text view visible when the animation
 * starts, so its fade and scale can be seen, and starts the next AnimatorSet when the animation
 * ends.
 */
package com.bramerix.android.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;
import android.widget.TextView;

final class GuideFadeInListener extends AnimatorListenerAdapter {
    final GuideThemeActivity activity;
    final TextView fadeView;
    final AnimatorSet nextAnimatorSet;

    GuideFadeInListener(GuideThemeActivity activity, TextView fadeView,
                                         AnimatorSet nextAnimatorSet) {
        this.activity = activity;
        this.fadeView = fadeView;
        this.nextAnimatorSet = nextAnimatorSet;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);

        fadeView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // onAnimationEnd also follows a cancel, so a cancelled stage still starts the next one.
        nextAnimatorSet.start();
    }
}
