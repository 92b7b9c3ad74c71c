/*
 * First step of every round: moves the given hand down to 50 dp over 200 ms, with a
 * HandSlideListener attached to continue once the drop ends. Its fields carry the toast, hand view
 * and hand choice into that listener.
 */
package com.bramerix.android.keyboard.view.guidetoast;

import android.animation.ObjectAnimator;
import android.widget.ImageView;

import com.bramerix.android.keyboard.utils.DisplayUtils;

final class HandSlideRunnable implements Runnable {
  HandSlideRunnable(GuideToast toast, ImageView view, boolean leftHand) {
    this.toast = toast;
    this.view = view;
    this.leftHand = leftHand;
  }

  final GuideToast toast;
  final ImageView  view;
  final boolean    leftHand;

  @Override
  public final void run() {
    toast.dropAnimator = ObjectAnimator.ofFloat(view,
        "translationY",
        view.getTranslationY(), DisplayUtils.dpToPx(toast.appContext, 50F));
    toast.dropAnimator.setDuration(200);
    toast.dropAnimator.addListener(new HandSlideListener(this));
    toast.dropAnimator.start();
    toast.animators.add(toast.dropAnimator);
  }
}
