/*
 * Receives results from the ad loader: a ready ad view is placed into the result panel, and error
 * messages are dropped.
 */
package com.bramerix.android.keyboard.setting.clean;

import android.view.View;

import com.bramerix.android.keyboard.ad.AdCallback;

final class ResultAdCallback implements AdCallback {

    final BoostResultOkActivity activity;

    ResultAdCallback(BoostResultOkActivity activity) {
        this.activity = activity;
    }

    public final void onAdError(String message) {
    }

    public final void onAdViewReady(View adView) {
        activity.resultView.setAdView(adView);
    }

}
