/*
 * Copies each frame's animated value into a progress bar, letting a ValueAnimator drive its
 * progress.
 */
package com.bramerix.android.keyboard.utils;

import android.animation.ValueAnimator;

import com.bramerix.android.keyboard.view.progressbar.FlikerProgressBar;

public final class ProgressAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FlikerProgressBar progressBar;

    public ProgressAnimatorUpdateListener(FlikerProgressBar bar) {
        progressBar = bar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator built with int values, e.g. ValueAnimator.ofInt; float values
        // would throw ClassCastException here.
        int value = (Integer) animation.getAnimatedValue();
        progressBar.setProgress(value);
    }
}
