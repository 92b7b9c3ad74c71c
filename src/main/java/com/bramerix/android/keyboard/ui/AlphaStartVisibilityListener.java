/*
 * Makes the star image visible the moment its fade-in starts, so the 0 to 1 alpha ramp is actually
 * seen even if the image was hidden before.
 */
package com.bramerix.android.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class AlphaStartVisibilityListener extends AnimatorListenerAdapter {
    final AlphaAnimatorEndListener parent;

    AlphaStartVisibilityListener(AlphaAnimatorEndListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        parent.activity.starsImage.setVisibility(View.VISIBLE);
        super.onAnimationStart(animation);
    }
}
