/*
 * Makes the image visible as its animator starts, so an animation on a hidden view can be seen.
 * Unlike ShowIfNotDisabledListener, it does not check pan mode.
 */
package com.bramerix.android.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

final class ShowViewOnStartListener extends AnimatorListenerAdapter {
    final KeyboardMainActivity activity;
    final ImageView imageView;

    ShowViewOnStartListener(KeyboardMainActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        imageView.setVisibility(View.VISIBLE);
        super.onAnimationStart(animation);
    }
}
