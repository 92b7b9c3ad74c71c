/*
 * Forwards ad loading results to a BoostResultActivity: a ready ad view is added to the activity's
 * result view, and load errors get no handling at all.
 */
package com.bramerix.android.keyboard.setting.clean;

import android.view.View;

import com.bramerix.android.keyboard.ad.AdCallback;

final class AdViewListener implements AdCallback
    {
    final BoostResultActivity activity;
    
    AdViewListener(BoostResultActivity boostResultActivity) {
	activity = boostResultActivity;
    }
    
    public final void onAdError(String s) {
    }
    
    public final void onAdViewReady(View adView) {
	activity.resultView.addAdView(adView);
    }
    }
