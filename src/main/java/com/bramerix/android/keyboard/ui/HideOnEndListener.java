/*
 * Sets the given image to GONE when its animator ends, so the finished effect neither shows nor
 * keeps its layout space. The adapter's super call does nothing.
 */
package com.bramerix.android.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

final class HideOnEndListener extends AnimatorListenerAdapter {
    final KeyboardMainActivity activity;
    final ImageView imageView;

    HideOnEndListener(KeyboardMainActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        imageView.setVisibility(View.GONE);
        super.onAnimationEnd(animation);
    }
}
