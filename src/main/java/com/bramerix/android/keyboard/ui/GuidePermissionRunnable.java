/*
 * Chooses the guide step from the current system state: the switch step when InputMethodUtils
 * reports the input method as enabled, and the enable step otherwise.
 */
package com.bramerix.android.keyboard.ui;

import com.bramerix.android.keyboard.utils.InputMethodUtils;

final class GuidePermissionRunnable implements Runnable {
  final GuideNewActivity activity;

  GuidePermissionRunnable(GuideNewActivity guideNewActivity) {
    this.activity = guideNewActivity;
  }

  @Override
  public final void run() {
    if (InputMethodUtils.isInputMethodEnabled(activity, activity.inputMethodManager)) {
      activity.showSwitchStep();
    } else {
      activity.showEnableStep();
    }
  }
}
