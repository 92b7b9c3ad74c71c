/*
 * Listens for call broadcasts and records the number, start time and missed flag in static fields
 * that PhoneCallActivity reads. It launches that activity when the phone returns to idle. Settings
 * can switch it off in two ways: the "dialog" flag, or the hint counter passing 3 while "phone_ad"
 * is false.
 */
package com.bramerix.android.keyboard.phonecall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bramerix.android.keyboard.utils.AppSettings;

public class PhoneStateReceiver extends BroadcastReceiver {

  public static String phoneNumber = "";
  public static long callStartTime;
  public static boolean missedCall;

  /**
   * Starts at 0, which is CALL_STATE_IDLE, and lasts across broadcasts only while the process
   * lives.
   */
  private static int lastCallState;

  @Override
  public void onReceive(Context context, Intent intent) {

    if(!AppSettings.getInstance().getBoolean("phone_ad", false)
        && AppSettings.getInstance().getInt("phone_call_hint_number", 1)>3) return;

    final boolean dialog = AppSettings.getInstance().getBoolean("dialog", false);
    if(dialog)return;
    TelephonyManager mTelephonyManager =
        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    int callState = mTelephonyManager.getCallState();
    // Ringing followed directly by idle, with no recorded off-hook in between, means the call was
    // not answered.
    if (lastCallState == TelephonyManager.CALL_STATE_RINGING &&
        callState == TelephonyManager.CALL_STATE_IDLE) {
      missedCall = true;
    } else {
      missedCall = false;
    }
    lastCallState = callState;
    if (intent.getAction().equals(
        Intent.ACTION_NEW_OUTGOING_CALL)) {
      // Empty numbers and the literal text "null" are ignored, so the previous number is kept.
      if (!TextUtils.isEmpty(intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER))
          && !intent.getStringExtra(
          Intent.EXTRA_PHONE_NUMBER).equals("null")) {
        phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
      }
    } else {
      String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
      if (!TextUtils.isEmpty(intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER))
          && !intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER).equals("null")) {
        phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
      }

      if (!TextUtils.isEmpty(state)) {
        if (state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_OFFHOOK)
            || state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_RINGING)) { // a missed call's time

          callStartTime = System.currentTimeMillis();
        } else if (state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_IDLE)) {
          // Idle ends the call, so the time is stored in "phone_call_time" and the screen is
          // started. NEW_TASK is needed to start an activity from a receiver's context.
          if (!phoneNumber.equals("null")) {
            AppSettings.getInstance().getLong("phone_call_time", 0l);
            final long curTime = System.currentTimeMillis();
            AppSettings.getInstance().putLong("phone_call_time", curTime);
            Intent mIntent = new Intent(context, PhoneCallActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
          }
        }
      }
    }
  }
}
