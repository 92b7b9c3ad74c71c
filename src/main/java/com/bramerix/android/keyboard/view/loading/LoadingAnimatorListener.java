package com.bramerix.android.keyboard.view.loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Runs the dots' round again while the view is still loading. */
public final class LoadingAnimatorListener extends AnimatorListenerAdapter {
    private final MetroLoadingView view;

    public LoadingAnimatorListener(MetroLoadingView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (view.running && view.animatorSet == animation) {
            animation.start();
        }
    }
}
