/*
 * Animator listener that, when the animation starts, makes the six decorative views of the left
 * guide page visible together. These are the watermelon, umbrella, camera and three emoji views,
 * so they all appear in step with that animation.
 */
package com.bramerix.android.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class GuideShowLeftIconsAnimListener extends AnimatorListenerAdapter {
    final GuideNewActivity activity;

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.leftWatermelon.setVisibility(0);
        activity.umbrellaImage.setVisibility(0);
        activity.leftEmojiLeft.setVisibility(0);
        activity.leftEmojiRight.setVisibility(0);
        activity.leftCamera.setVisibility(0);
        activity.leftEmojiMiddle.setVisibility(0);
    }

    GuideShowLeftIconsAnimListener(GuideNewActivity activity) {
        this.activity = activity;
    }
}
