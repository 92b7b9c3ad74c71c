/*
 * Right-hand tap step: moves the hand 20 dp to the right over 250 ms toward the switch.
 * SwitchAnimationListener takes over when the movement ends.
 */
package com.bramerix.android.keyboard.view.guidetoast;

import android.animation.ObjectAnimator;

import com.bramerix.android.keyboard.utils.DisplayUtils;

final class ShowSwitchRunnable implements Runnable {
  final GuideToast toast;

  ShowSwitchRunnable(GuideToast toast) {
    this.toast = toast;
  }

  @Override
  public final void run() {
    toast.cursorAnimator = ObjectAnimator.ofFloat(toast.handView,
        "translationX",
        toast.handView.getTranslationX(),
        DisplayUtils.dpToPx(toast.appContext, 20F));
    toast.cursorAnimator.setDuration(250);
    toast.cursorAnimator.addListener(new SwitchAnimationListener(this));
    toast.cursorAnimator.start();
    toast.animators.add(toast.cursorAnimator);
    // The switch turns on as the movement begins, not when it ends; SlideEndListener had set it
    // off before this step.
    toast.switchView.setChecked(true);
  }
}
