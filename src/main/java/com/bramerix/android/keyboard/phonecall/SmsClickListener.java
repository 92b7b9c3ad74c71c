/*
 * Opens an SMS composer addressed to the recorded number, then closes the call screen without
 * animation.
 */
package com.bramerix.android.keyboard.phonecall;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.crashlytics.android.Crashlytics;

final class SmsClickListener implements View.OnClickListener {

  final PhoneCallActivity activity;

  SmsClickListener(PhoneCallActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    try {
      Uri smsToUri = Uri.parse("smsto:" + PhoneStateReceiver.phoneNumber);
      Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
      activity.startActivity(intent);
    } catch (Exception e) {
      try {
        Crashlytics.logException(e);
      } catch (Exception ignored) {
      }
    }
    activity.finish();
    activity.overridePendingTransition(0, 0);
  }
}
