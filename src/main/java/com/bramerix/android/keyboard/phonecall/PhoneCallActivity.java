/*
 * Shows a screen after a phone call ends, filled from PhoneStateReceiver's static fields: the
 * number, colored by whether the call was missed, a message with the call time highlighted, and
 * call and SMS buttons. AppSettings decides what fills the lower area. While "phone_ad" is false,
 * a hint is shown and a display counter goes up. Once it is true, an ad is loaded through
 * AdLoader, but not within two days after the user hid it. Calls go through dial, either directly
 * or after a permission result.
 */
package com.bramerix.android.keyboard.phonecall;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramerix.android.keyboard.AnyApplication;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.ad.AdCallback;
import com.bramerix.android.keyboard.ad.AdLoader;
import com.bramerix.android.keyboard.utils.AppSettings;
import com.bramerix.android.keyboard.utils.DisplayUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PhoneCallActivity extends AppCompatActivity {

  /**
   * CallClickListener shares this request code so that the permission result can be matched.
   */
  static final int REQUEST_CODE = 3154;
  private TextView timeText;
  private TextView phoneNumberText;
  private LinearLayout callLayout;
  private LinearLayout messageLayout;
  /**
   * Package-visible so that AdLoadCallback and the ad popup listeners can show, fill or hide it.
   */
  RelativeLayout adLayout;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_phone_call);
    timeText = (TextView) findViewById(R.id.tv_time);

    phoneNumberText = (TextView) findViewById(R.id.tv_phone_number);
    callLayout = (LinearLayout) findViewById(R.id.ll_call);
    messageLayout = (LinearLayout) findViewById(R.id.ll_message);
    adLayout = (RelativeLayout) findViewById(R.id.ll_ad);

    callLayout.setOnClickListener(new CallClickListener(this));


    messageLayout.setOnClickListener(new SmsClickListener(this));

    if (PhoneStateReceiver.missedCall) {
      phoneNumberText
          .setTextColor(getResources().getColor(R.color.notification_background_error));
    } else {
      phoneNumberText.setTextColor(getResources().getColor(R.color.phone_call_time));
    }

    phoneNumberText.setText(PhoneStateReceiver.phoneNumber);


    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    // callStartTime is set on ringing or off-hook and is formatted as 24-hour HH:mm in the default
    // locale.
    Date d = new Date(PhoneStateReceiver.callStartTime);
    String str = PhoneStateReceiver.missedCall ?
        getResources().getString(R.string.phone_call_one_missed_call_from)
        : getResources().getString(R.string.phone_call_ended);
    String text = str + " " + timeFormat.format(d);
    String time = timeFormat.format(d);
    // highlight the time part of the message
    SpannableString spannable = new SpannableString(text);
    // The color and size spans cover the first occurrence of the time. For example, "Call ended"
    // plus " 14:05" gives spans over characters 11 to 16.
    spannable.setSpan(new ForegroundColorSpan(
            AnyApplication.getInstance().getResources().getColor(R.color.phone_call_time_green)),
        text.indexOf(time), text.indexOf(time) + time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannable.setSpan(
        new AbsoluteSizeSpan(DisplayUtils.dpToPx(12.0F)),
        text.indexOf(time), text.indexOf(time) + time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    timeText.setText(spannable);


    final RelativeLayout llText = (RelativeLayout) findViewById(R.id.ll_text);
    final Button phoneDismiss = (Button) findViewById(R.id.phone_button);
    ImageView ivSetting = (ImageView) findViewById(R.id.iv_setting);
    ivSetting.setOnClickListener(new AdMenuClickListener(this, adLayout));

    final boolean needShowAd = AppSettings.getInstance().getBoolean("phone_ad", false);
    if (!needShowAd) {
      llText.setVisibility(View.VISIBLE);
      // The counter starts at 1 and rises by one for each hint shown. PhoneStateReceiver stops
      // launching the screen once the counter exceeds 3 while "phone_ad" is false, so after three
      // hints no more screens appear.
      final int phoneShowNumber = AppSettings.getInstance().getInt("phone_call_hint_number", 1);
      AppSettings.getInstance().putInt("phone_call_hint_number", phoneShowNumber + 1);
      phoneDismiss.setOnClickListener(new HintDismissListener(this));
    } else {
      final long curTime = System.currentTimeMillis();
      long showTime = AppSettings.getInstance().getLong("ad_time", 0l);
      // The wait is two days in milliseconds (2 × 86,400,000). With no stored "ad_time", the
      // default of 0 always passes.
      if(curTime>showTime+2*86400000){
        adLayout.setVisibility(View.VISIBLE);

        // The list's entries go unchanged to AdLoader, which reads them. Results come back through
        // AdLoadCallback rather than through the new AdLoader object, which is not kept.
        ArrayList<Object> list = new ArrayList<>();

        list.add("du");
        list.add(Integer.valueOf(152921));
        list.add("admob");
        list.add("ca-app-pub-0000000000000000/0000000000");


        AdCallback callback = new AdLoadCallback(this);
        new AdLoader(callback, this, list);
      }
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Applies the enter and exit animations when the screen leaves the foreground.
    overridePendingTransition(R.anim.activity_anim_enter, R.anim.activity_anim_exit);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    // Dials only when the first result grants CALL_PHONE, so a denial or an empty result does
    // nothing.
    if (requestCode == REQUEST_CODE && grantResults.length > 0
        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      dial(PhoneStateReceiver.phoneNumber);
    }
  }

  final void dial(String phoneNumber) {
    // ACTION_CALL places the call directly instead of opening the dialer, and NEW_TASK starts it
    // in its own task.
    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }
}
