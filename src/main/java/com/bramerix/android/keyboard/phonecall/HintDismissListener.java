/*
 * Dismissing the hint sets "phone_ad". Later call screens then show the ad instead, and the
 * receiver's hint-count cutoff no longer applies.
 */
package com.bramerix.android.keyboard.phonecall;

import android.view.View;

import com.bramerix.android.keyboard.utils.AppSettings;

final class HintDismissListener implements View.OnClickListener {

  final PhoneCallActivity activity;

  HintDismissListener(PhoneCallActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View v) {
    AppSettings.getInstance().putBoolean("phone_ad", true);
    activity.finish();
  }
}
