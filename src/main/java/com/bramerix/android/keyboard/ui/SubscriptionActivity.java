/*
 * Shows four subscription buttons and struck-through original prices for the 3, 6 and 12 month
 * options. The activity is the click listener for all four buttons: onClick maps each button id to
 * its subscription id string and passes it to logSubscription, which puts it under "name" in a new
 * Bundle. Pressing back sets result code 1 before finishing.
 */
package com.bramerix.android.keyboard.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.bramerix.android.keyboard.R;

public class SubscriptionActivity extends GuideGuardActivity implements View.OnClickListener {

    /**
     * 1 equals Activity.RESULT_FIRST_USER, the first value free for app-defined results.
     */
    private int code = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.melons_activity_subscription);
        TextView subscribeOneMonth = (TextView) findViewById(R.id.bt_subscriptions_1_month);
        TextView subscribeThreeMonth = (TextView) findViewById(R.id.bt_subscriptions_3_month);
        TextView subscribeSixMonth = (TextView) findViewById(R.id.bt_subscriptions_6_month);
        TextView subscribeTwelveMonth = (TextView) findViewById(R.id.bt_subscriptions_12_month);
        TextView threeMonthHint = (TextView) findViewById(R.id.subscriptions_original_price_3_month);
        TextView sixMonthHint = (TextView) findViewById(R.id.subscriptions_original_price_6_month);
        TextView twelveMonthHint = (TextView) findViewById(R.id.subscriptions_original_price_12_month);


        String str1 = getString(R.string.subscriptions_original_price_3_month);
        SpannableString spannableString1 = new SpannableString(str1);
        StrikethroughSpan span1 = new StrikethroughSpan();
        // The span covers the whole string, from 0 to its length. The exclusive flags keep text
        // inserted at either end from being struck through; the other two prices follow the same
        // steps.
        spannableString1.setSpan(span1, 0, str1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        threeMonthHint.setText(spannableString1);

        String str2 = getString(R.string.subscriptions_original_price_6_month);
        SpannableString spannableString2 = new SpannableString(str2);
        StrikethroughSpan span2 = new StrikethroughSpan();
        spannableString2.setSpan(span2, 0, str2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sixMonthHint.setText(spannableString2);

        String str3 = getString(R.string.subscriptions_original_price_12_month);
        SpannableString spannableString3 = new SpannableString(str3);
        StrikethroughSpan span3 = new StrikethroughSpan();
        spannableString3.setSpan(span3, 0, str3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        twelveMonthHint.setText(spannableString3);

        // One listener serves all four buttons, and onClick tells them apart by view id.
        subscribeOneMonth.setOnClickListener(this);
        subscribeThreeMonth.setOnClickListener(this);
        subscribeSixMonth.setOnClickListener(this);
        subscribeTwelveMonth.setOnClickListener(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.common_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.subscriptions_title);
        }
        toolbar.setNavigationOnClickListener(new BackClickListener3(this));
    }

    @Override
    public void onClick(View v) {
        // A switch on R ids compiles only because app-module resource ids are compile-time
        // constants; in a library module they are not final.
        switch (v.getId()) {
            case R.id.bt_subscriptions_1_month:
                getString(R.string.subscriptions_id_1_month);
                logSubscription(getString(R.string.subscriptions_id_1_month));
                break;

            case R.id.bt_subscriptions_3_month:
                getString(R.string.subscriptions_id_3_month);
                logSubscription(getString(R.string.subscriptions_id_3_month));
                break;

            case R.id.bt_subscriptions_6_month:
                getString(R.string.subscriptions_id_6_month);
                logSubscription(getString(R.string.subscriptions_id_6_month));
                break;

            case R.id.bt_subscriptions_12_month:
                getString(R.string.subscriptions_id_12_month);
                logSubscription(getString(R.string.subscriptions_id_12_month));
                break;

            // Any other view id is ignored.
            default:
                break;
        }
    }

    /**
     * Static, because it uses only its argument.
     */
    private static void logSubscription(String key) {
        Bundle params = new Bundle();
        params.putString("name", key);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Must come before super.onBackPressed, which finishes the activity and delivers whatever
        // result is set at that moment.
        setResult(code);
        super.onBackPressed();
    }
}
