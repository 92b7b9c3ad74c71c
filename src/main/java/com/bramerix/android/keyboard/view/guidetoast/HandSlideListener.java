/*
 * Continues a round after the hand's drop ends: it shows the hand, animates it back up to
 * translationY 0 over 300 ms, and attaches a SlideEndListener that carries on with the same toast
 * and hand.
 */
package com.bramerix.android.keyboard.view.guidetoast;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

final class HandSlideListener extends AnimatorListenerAdapter {
  HandSlideListener(HandSlideRunnable slide) {
    this.slide = slide;
  }

  final HandSlideRunnable slide;

  @Override
  public final void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    // The drop ran while the hand was invisible, so the user sees the hand appear low and rise.
    slide.view.setVisibility(View.VISIBLE);//图标显示
    slide.toast.riseAnimator = ObjectAnimator.ofFloat(slide.view,
        "translationY",
        slide.view.getTranslationY(), 0F);
    slide.toast.riseAnimator.setDuration(300);
    slide.toast.riseAnimator.addListener(new SlideEndListener(slide.toast, slide.leftHand));
    slide.toast.riseAnimator.start();
    slide.toast.animators.add(slide.toast.riseAnimator);
  }
}
