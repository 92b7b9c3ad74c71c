package com.bramerix.android.keyboard.ui;

import com.bramerix.android.keyboard.R;

final class GuideStepTextRunnable implements Runnable {
  final GuideNewActivity activity;
  final boolean firstStep;

  GuideStepTextRunnable(GuideNewActivity guideNewActivity, boolean z) {
    this.activity = guideNewActivity;
    this.firstStep = z;
  }

  @Override
  public final void run() {
    if (firstStep) {
      GuideNewActivity.showPopup(activity, firstStep, activity.getResources().getString(R.string.step2_text));
    } else {
      GuideNewActivity.showPopup(activity, firstStep, activity.getResources().getString(R.string.step1_text));
    }
  }
}
