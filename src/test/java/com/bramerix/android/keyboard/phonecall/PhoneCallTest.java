package com.bramerix.android.keyboard.phonecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.utils.AppSettings;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PhoneCallTest {

  private final Application app = RuntimeEnvironment.getApplication();

  /** The telephony state moves to {@code callState} and the system broadcasts it, as a phone does. */
  private void phoneState(int callState, String extraState, String number) {
    TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
    shadowOf(telephony).setCallState(callState);
    app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
        .putExtra(TelephonyManager.EXTRA_STATE, extraState)
        .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void endCall(String number) {
    phoneState(TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_OFFHOOK, number);
    phoneState(TelephonyManager.CALL_STATE_IDLE, TelephonyManager.EXTRA_STATE_IDLE, number);
  }

  /** The screen the receiver started, or null. */
  private PhoneCallActivity startedScreen() {
    Intent started = shadowOf(app).getNextStartedActivity();
    if (started == null) {
      return null;
    }
    assertEquals(PhoneCallActivity.class.getName(), started.getComponent().getClassName());
    return Robolectric.buildActivity(PhoneCallActivity.class, started).setup().get();
  }

  private static String text(PhoneCallActivity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  private static String hhmm(long time) {
    return new SimpleDateFormat("HH:mm").format(new Date(time));
  }

  @Test
  public void callThatEndsStartsTheScreenWithNumberTimeAndSms() {
    long start = System.currentTimeMillis();
    endCall("5550101");
    PhoneCallActivity screen = startedScreen();
    assertEquals("5550101", text(screen, R.id.tv_phone_number));
    assertEquals(screen.getString(R.string.phone_call_ended) + " " + hhmm(start), text(screen, R.id.tv_time));
    assertEquals(screen.getColor(R.color.phone_call_time),
        ((TextView) screen.findViewById(R.id.tv_phone_number)).getCurrentTextColor());

    screen.findViewById(R.id.ll_message).performClick();
    Intent sms = shadowOf(screen).getNextStartedActivity();
    assertEquals(Intent.ACTION_SENDTO, sms.getAction());
    assertEquals("smsto:5550101", sms.getDataString());
    assertTrue(screen.isFinishing());
  }

  @Test
  public void missedCallShowsAsMissedAtTheTimeItRang() {
    PhoneStateReceiver.callStartTime = System.currentTimeMillis() - 3 * 3600_000L; // an earlier call
    long rang = System.currentTimeMillis();
    phoneState(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.EXTRA_STATE_RINGING, "5550102");
    phoneState(TelephonyManager.CALL_STATE_IDLE, TelephonyManager.EXTRA_STATE_IDLE, "5550102");
    PhoneCallActivity screen = startedScreen();
    assertEquals("5550102", text(screen, R.id.tv_phone_number));
    assertEquals(screen.getColor(R.color.notification_background_error),
        ((TextView) screen.findViewById(R.id.tv_phone_number)).getCurrentTextColor());
    assertEquals(screen.getString(R.string.phone_call_one_missed_call_from) + " " + hhmm(rang),
        text(screen, R.id.tv_time));
  }

  @Test
  public void callBackAsksForThePermissionThenDials() {
    endCall("5550103");
    PhoneCallActivity screen = startedScreen();
    screen.findViewById(R.id.ll_call).performClick();

    ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
    assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
    assertFalse("the screen waits for the answer", screen.isFinishing());
    assertEquals("no dial before the answer", "android.content.pm.action.REQUEST_PERMISSIONS",
        shadowOf(screen).getNextStartedActivity().getAction());

    shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
    screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        new int[] {PackageManager.PERMISSION_GRANTED});
    Intent call = shadowOf(screen).getNextStartedActivity();
    assertEquals(Intent.ACTION_CALL, call.getAction());
    assertEquals("tel:5550103", call.getDataString());
  }

  @Test
  public void hintShowsThreeTimesAndItsButtonTurnsTheAdOn() {
    PhoneCallActivity screen = null;
    for (int i = 0; i < 3; i++) {
      endCall("5550104");
      screen = startedScreen();
      assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_text).getVisibility());
      assertEquals(View.GONE, screen.findViewById(R.id.ll_ad).getVisibility());
    }
    endCall("5550104");
    assertNull("no fourth hint", startedScreen());

    screen.findViewById(R.id.phone_button).performClick(); // OK on the third hint
    assertTrue(AppSettings.getInstance().getBoolean("phone_ad", false));
    assertTrue(screen.isFinishing());
    endCall("5550104");
    assertEquals(View.VISIBLE, startedScreen().findViewById(R.id.ll_ad).getVisibility());
  }

  /** Opens the overflow menu and picks its item at {@code position}. */
  private void pickMenuItem(PhoneCallActivity screen, int position) {
    screen.findViewById(R.id.iv_setting).performClick();
    ListView list = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
    list.performItemClick(null, position, position);
  }

  @Test
  public void menuHidesTheAdForTwoDaysOrClosesTheScreenForGood() {
    AppSettings.getInstance().putBoolean("phone_ad", true);
    endCall("5550105");
    PhoneCallActivity screen = startedScreen();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_ad).getVisibility());

    long before = System.currentTimeMillis();
    pickMenuItem(screen, 0);
    assertEquals(View.GONE, screen.findViewById(R.id.ll_ad).getVisibility());
    long adTime = AppSettings.getInstance().getLong("ad_time", 0L);
    assertTrue(adTime >= before && adTime <= System.currentTimeMillis());
    endCall("5550105");
    assertEquals("no ad within two days", View.GONE,
        startedScreen().findViewById(R.id.ll_ad).getVisibility());

    pickMenuItem(screen, 1);
    assertTrue(AppSettings.getInstance().getBoolean("dialog", false));
    assertTrue(screen.isFinishing());
    endCall("5550105");
    assertNull("the feature is off", startedScreen());
  }
}
