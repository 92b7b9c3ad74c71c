/*
 * Ad callback for the suggest-ads dialog: a ready ad view is made visible in the dialog's ad
 * container, placed first among its children, and the sponsored label view is removed; an ad error
 * changes nothing.
 */
package com.bramerix.android.keyboard.setting;

import android.view.View;

import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.ad.AdCallback;

final class SuggestAdsCallbackListener implements AdCallback {
    final SuggestAdsDialog dialog;

    SuggestAdsCallbackListener(SuggestAdsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAdViewReady(View view) {
        dialog.adContainer.setVisibility(View.VISIBLE);
        dialog.adContainer.addView(view, 0);
        dialog.adContainer.removeView(dialog.findViewById(R.id.sponsored_label));
    }

    @Override
    public final void onAdError(String msg) {
    }
}
