/*
 * Drives the second stage of BoostResultOkActivity. When the start animation begins, it shows the
 * ok view and ok text. Once that animation ends, one set moves the ok view up while shrinking it
 * to 30 percent, fades the text out over 300 ms and grows the background percent from 0 to 130.
 * 400 ms later it posts OkResultEntryTask.
 */
package com.bramerix.android.keyboard.setting.clean;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.bramerix.android.keyboard.utils.DensityUtils;

final class OkResultAnimationListener implements Animator.AnimatorListener {

    final BoostResultOkActivity activity;

    OkResultAnimationListener(BoostResultOkActivity activity) {
        this.activity = activity;
    }

    public final void onAnimationStart(Animator animator) {
        activity.okClipView.setVisibility(View.VISIBLE);
        activity.okText.setVisibility(View.VISIBLE);
    }

    public final void onAnimationRepeat(Animator animator) {
    }

    public final void onAnimationEnd(Animator animator) {
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(activity.okText, "Alpha", 1f, 0f);
        // The target lifts the view by half the layout height less 87 dp. With a 1600 px layout
        // and 87 dp as 261 px, it moves to -539 px.
        ObjectAnimator moveUp = ObjectAnimator.ofFloat(activity.okClipView, "TranslationY", 0f,
                (float) (-(activity.mainLayout.getHeight() / 2 - DensityUtils.dpToPx(87f))));
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(activity.okClipView, "ScaleX", 1f, 0.3f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(activity.okClipView, "ScaleY", 1f, 0.3f);
        moveUp.setDuration(200);
        scaleX.setDuration(200);
        scaleY.setDuration(200);
        fadeOut.setDuration(300);
        ObjectAnimator backgroundGrow = ObjectAnimator.ofInt(activity.backgroundView, "percent", 0, 130);
        backgroundGrow.setDuration(500);
        backgroundGrow.addListener(new OkBackgroundShowListener(activity));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(moveUp, scaleX, scaleY, fadeOut, backgroundGrow);
        set.start();
        activity.animators.add(set);
        activity.handler.postDelayed(new OkResultEntryTask(activity), 400);
    }

    public final void onAnimationCancel(Animator animator) {
    }

}
