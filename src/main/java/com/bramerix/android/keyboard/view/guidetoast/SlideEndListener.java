/*
 * Runs when the hand finishes rising and picks the tap step for the hand in use. After 400 ms it
 * runs the ripple step for the left hand or the switch step for the right hand.
 */
package com.bramerix.android.keyboard.view.guidetoast;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class SlideEndListener extends AnimatorListenerAdapter {
  SlideEndListener(GuideToast toast, boolean leftHand) {
    this.toast = toast;
    this.leftHand = leftHand;
  }

  final GuideToast toast;
  final boolean    leftHand;

  @Override
  public final void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    if (leftHand) {
      // Replaces toast.pendingAction so that slideHand can cancel this step if a round restarts
      // during the 400 ms wait.
      if (toast.handler != null && toast.pendingAction != null) {
        toast.handler.removeCallbacks(toast.pendingAction);
      }
      // Turns the switch off before every tap step, so each round shows it switching on again.
      toast.switchView.setChecked(false);
      toast.pendingAction = new ShowRippleRunnable(toast);
      toast.handler.postDelayed(toast.pendingAction, 400L);
    } else {
      if (toast.handler != null && toast.pendingAction != null) {
        toast.handler.removeCallbacks(toast.pendingAction);
      }
      toast.switchView.setChecked(false);
      toast.pendingAction = new ShowSwitchRunnable(toast);
      toast.handler.postDelayed(toast.pendingAction, 400L);
    }
  }
}
