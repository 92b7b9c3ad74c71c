/*
 * Shows the popup for one guide step, with step2_text when switchStep is true and step1_text when
 * it is false; the same flag is also passed on to showPopup.
 */
package com.bramerix.android.keyboard.ui;

import com.bramerix.android.keyboard.R;

final class GuideStepTextRunnable implements Runnable {
  final GuideNewActivity activity;
  final boolean switchStep;

  GuideStepTextRunnable(GuideNewActivity guideNewActivity, boolean switchStep) {
    this.activity = guideNewActivity;
    this.switchStep = switchStep;
  }

  @Override
  public final void run() {
    if (switchStep) {
      GuideNewActivity.showPopup(activity, switchStep, activity.getResources().getString(R.string.step2_text));
    } else {
      GuideNewActivity.showPopup(activity, switchStep, activity.getResources().getString(R.string.step1_text));
    }
  }
}
