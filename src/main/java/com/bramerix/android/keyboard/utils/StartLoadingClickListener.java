/*
 * Click handler that swaps a text view for a progress bar and starts the animator that drives the
 * bar's progress.
 */
package com.bramerix.android.keyboard.utils;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.bramerix.android.keyboard.view.progressbar.FlikerProgressBar;

public final class StartLoadingClickListener implements View.OnClickListener {
    final TextView textView;
    final FlikerProgressBar progressBar;
    final ValueAnimator animator;

    public StartLoadingClickListener(TextView textView, FlikerProgressBar progressBar, ValueAnimator animator) {
        this.textView = textView;
        this.progressBar = progressBar;
        this.animator = animator;
    }

    @Override
    public final void onClick(View v) {
        // GONE rather than INVISIBLE frees the text's space for the bar.
        textView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // The animator starts last, so the bar is already visible when its first values arrive.
        animator.start();
    }
}
