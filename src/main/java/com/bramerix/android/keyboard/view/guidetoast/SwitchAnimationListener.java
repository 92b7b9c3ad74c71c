package com.bramerix.android.keyboard.view.guidetoast;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Finishes the right-hand tap once the hand reaches the switch.
 */
final class SwitchAnimationListener extends AnimatorListenerAdapter {
  final ShowSwitchRunnable runnable;

  SwitchAnimationListener(ShowSwitchRunnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    // animateHandStep starts the hand's slide back and schedules what follows; the hand is hidden
    // straight after, so the slide back is not seen.
    runnable.toast.animateHandStep();
    GuideToast.hideView(runnable.toast.handView);
  }
}
