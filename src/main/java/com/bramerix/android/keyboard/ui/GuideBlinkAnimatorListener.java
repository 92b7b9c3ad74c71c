/*
 * Replays an AnimatorSet in pairs. When the set ends with activity.step at 0, the step flips to 1
 * and the set restarts at once. When it ends at 1, the step goes back to 0 and a StartAnimatorTask
 * built from this listener is posted on the activity's handler after 3000 ms.
 */
package com.bramerix.android.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

final class GuideBlinkAnimatorListener extends AnimatorListenerAdapter {
  final GuideThemeActivity activity;
  final AnimatorSet animatorSet;

  GuideBlinkAnimatorListener(GuideThemeActivity guideThemeActivity, AnimatorSet animatorSet1) {
    this.activity = guideThemeActivity;
    this.animatorSet = animatorSet1;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    if (activity.step == 0) {
      activity.step = 1;
      animatorSet.start();
    } else {
      activity.step = 0;
      activity.handler.postDelayed(new StartAnimatorTask(this), 3000);
    }
  }
}
