/*
 * Places a call to the number PhoneStateReceiver last recorded. It requests the CALL_PHONE
 * permission first when that permission is missing, then closes the call screen without animation.
 */
package com.bramerix.android.keyboard.phonecall;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

final class CallClickListener implements View.OnClickListener {

  final PhoneCallActivity activity;

  CallClickListener(PhoneCallActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View v) {
    // From API 23, a missing permission is requested and the screen stays open so that
    // onRequestPermissionsResult can dial.
    if (Build.VERSION.SDK_INT
        >= 23) {
      if (ContextCompat.checkSelfPermission
          (activity,
              Manifest.permission.CALL_PHONE)
          != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions
            (activity,
                new String[]{
                    Manifest.permission.CALL_PHONE
                },
                PhoneCallActivity.REQUEST_CODE);
        return; // stay for the permission result, which dials
      } else {
        activity.dial(PhoneStateReceiver.phoneNumber);
      }
    } else {
      if (ContextCompat.checkSelfPermission
          (activity,
              Manifest.permission.CALL_PHONE)
          != PackageManager.PERMISSION_GRANTED) {
        // Below API 23, the request is made only when no rationale is needed, and the screen
        // closes either way.
        if (!ActivityCompat.shouldShowRequestPermissionRationale
            (activity,
                Manifest.permission.CALL_PHONE)) {
          ActivityCompat.requestPermissions
              (activity,
                  new String[]{
                      Manifest.permission.CALL_PHONE
                  },
                  PhoneCallActivity.REQUEST_CODE);
        }
      } else {
        activity.dial(PhoneStateReceiver.phoneNumber);
      }
    }
    // This point is reached after dialing or after the pre-23 branch, and zero transition
    // animations close the screen instantly.
    activity.finish();
    activity.overridePendingTransition(0, 0);
  }
}
