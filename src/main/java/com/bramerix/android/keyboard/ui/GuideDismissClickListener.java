/*
 * Closes the guide's dialog, then opens the input method settings through the activity's static
 * helper.
 */
package com.bramerix.android.keyboard.ui;

import android.view.View;

final class GuideDismissClickListener implements View.OnClickListener {
  final GuideNewActivity activity;

  GuideDismissClickListener(GuideNewActivity guideNewActivity) {
    this.activity = guideNewActivity;
  }

  @Override
  public final void onClick(View view) {
    activity.dialog.dismiss();

    GuideNewActivity.openInputMethodSettings(activity);
  }
}
