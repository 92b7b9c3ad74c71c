/*
 * Activity that shows an ad container. It passes a four-entry configuration list to AdLoader along
 * with a callback listener, and closes through a click handler on the dialog frame. When the
 * activity pauses, it plays custom transition animations.
 */
package com.bramerix.android.keyboard.setting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.ad.AdLoader;

import java.util.ArrayList;

public class SuggestAdsDialog extends AppCompatActivity {

    RelativeLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);
        adContainer = (RelativeLayout) findViewById(R.id.ll_ad);
        FrameLayout mDialog = (FrameLayout) findViewById(R.id.suggestion_ads_dialog);


        // The list alternates strings and values in the order AdLoader receives them.
        ArrayList<Object> ads = new ArrayList<>();
        ads.add("du");
        ads.add(0);
        ads.add("admob");
        ads.add("ca-app-pub-0000000000000000/0000000000");

        SuggestAdsCallbackListener listener = new SuggestAdsCallbackListener(this);
        new AdLoader(listener, this, ads);

        // Clicks on the dialog frame go to SuggestAdsCloseClickListener, which holds this
        // activity.
        mDialog.setOnClickListener(new SuggestAdsCloseClickListener(this));

    }

    @Override
    protected void onPause() {
        super.onPause();
        // overridePendingTransition sets the enter and exit animations for the transition that is
        // happening while the activity pauses.
        overridePendingTransition(R.anim.activity_anim_enter, R.anim.activity_anim_exit);
    }
}
