/*
 * Makes the image visible as its animator starts, unless the activity is in pan mode. In pan mode
 * the image keeps whatever visibility it had, even though the animation itself still runs.
 */
package com.bramerix.android.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

final class ShowIfNotDisabledListener extends AnimatorListenerAdapter {
    final KeyboardMainActivity activity;
    final ImageView imageView;

    ShowIfNotDisabledListener(KeyboardMainActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        if (!activity.panMode) {
            imageView.setVisibility(View.VISIBLE);
        }
    }
}
