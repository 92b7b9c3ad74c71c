/*
 * On every Long tick, plays one attention pulse on the guide's current step: a ripple plus a brief
 * grow-and-return of that step's four views. The tick value is ignored, and activity.currentStep
 * alone picks the branch: 0 for the enable step, anything else for the switch step. Each
 * AnimatorSet built here is added to activity.animators, so the activity keeps a reference to
 * every pulse started.
 */
package com.bramerix.android.keyboard.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

final class GuideAnimationConsumer implements io.reactivex.functions.Consumer<Long> {
  final GuideNewActivity activity;

  GuideAnimationConsumer(GuideNewActivity guideNewActivity) {
    this.activity = guideNewActivity;
  }

  @Override
  public final void accept(Long flowableInterval) throws Exception {
    // Any nonzero currentStep falls to the switch branch, not only 1.
    if (activity.currentStep == 0) {
      activity.upRipple.startRipple(0f, 0f);

      // Each animator runs 1 → 1.1 → 1, so the view swells by 10% and is back at its own size when
      // the set ends; X and Y are animated separately on the same four views so their proportions
      // stay equal.
      ObjectAnimator enableLayoutXScale = ObjectAnimator.ofFloat(activity.enableLayout, "ScaleX", 1f, 1.1f, 1f);
      ObjectAnimator enableCircleXScale = ObjectAnimator.ofFloat(activity.enableCircle, "ScaleX", 1f, 1.1f, 1f);
      ObjectAnimator enableOkTextXScale = ObjectAnimator.ofFloat(activity.enableOkText, "ScaleX", 1f, 1.1f, 1f);
      ObjectAnimator enableTextXScale = ObjectAnimator.ofFloat(activity.enableText, "ScaleX", 1f, 1.1f, 1f);
      ObjectAnimator enableLayoutYScale = ObjectAnimator.ofFloat(activity.enableLayout, "ScaleY", 1f, 1.1f, 1f);
      ObjectAnimator enableCircleYScale = ObjectAnimator.ofFloat(activity.enableCircle, "ScaleY", 1f, 1.1f, 1f);
      ObjectAnimator enableOkTextYScale = ObjectAnimator.ofFloat(activity.enableOkText, "ScaleY", 1f, 1.1f, 1f);
      ObjectAnimator enableTextYScale = ObjectAnimator.ofFloat(activity.enableText, "ScaleY", 1f, 1.1f, 1f);

      AnimatorSet scaleUpAnimatorSet = new AnimatorSet();
      scaleUpAnimatorSet.playTogether(enableLayoutXScale, enableCircleXScale, enableOkTextXScale, enableTextXScale,
              enableLayoutYScale, enableCircleYScale, enableOkTextYScale, enableTextYScale);
      // With a 900 ms delay and a 500 ms duration, each pulse ends 1400 ms after its tick; ticks
      // closer together than that start overlapping sets on the same views.
      scaleUpAnimatorSet.setStartDelay(900);
      scaleUpAnimatorSet.setDuration(500);
      scaleUpAnimatorSet.start();

      activity.animators.add(scaleUpAnimatorSet);
    } else {
      // Same pulse as the enable branch, applied to the switch step's ripple and views; the set
      // below also scales 1 → 1.1 → 1.
      activity.downRipple.startRipple(0f, 0f);

      ObjectAnimator switchLayoutXScale = ObjectAnimator.ofFloat(activity.switchLayout, "ScaleX", 1f, 1.1f, 1f);
      ObjectAnimator switchCircleXScale = ObjectAnimator.ofFloat(activity.switchCircle, "ScaleX", 1f, 1.1f, 1f);
      ObjectAnimator switchOkTextXScale = ObjectAnimator.ofFloat(activity.switchOkText, "ScaleX", 1f, 1.1f, 1f);
      ObjectAnimator switchTextXScale = ObjectAnimator.ofFloat(activity.switchText, "ScaleX", 1f, 1.1f, 1f);
      ObjectAnimator switchLayoutYScale = ObjectAnimator.ofFloat(activity.switchLayout, "ScaleY", 1f, 1.1f, 1f);
      ObjectAnimator switchCircleYScale = ObjectAnimator.ofFloat(activity.switchCircle, "ScaleY", 1f, 1.1f, 1f);
      ObjectAnimator switchOkTextYScale = ObjectAnimator.ofFloat(activity.switchOkText, "ScaleY", 1f, 1.1f, 1f);
      ObjectAnimator switchTextYScale = ObjectAnimator.ofFloat(activity.switchText, "ScaleY", 1f, 1.1f, 1f);

      AnimatorSet scaleDownAnimatorSet = new AnimatorSet();
      scaleDownAnimatorSet.playTogether(switchLayoutXScale, switchCircleXScale, switchOkTextXScale, switchTextXScale,
              switchLayoutYScale, switchCircleYScale, switchOkTextYScale, switchTextYScale);

      scaleDownAnimatorSet.setStartDelay(900);
      scaleDownAnimatorSet.setDuration(500);
      scaleDownAnimatorSet.start();

      activity.animators.add(scaleDownAnimatorSet);
    }
  }
}
