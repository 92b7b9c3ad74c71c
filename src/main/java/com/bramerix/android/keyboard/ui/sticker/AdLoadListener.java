/*
 * Receives the result of an ad load for the sticker list and passes a ready ad view to the
 * fragment's adapter, once that adapter exists; load errors are ignored.
 */
package com.bramerix.android.keyboard.ui.sticker;

import android.view.View;

import com.bramerix.android.keyboard.ad.AdCallback;

final class AdLoadListener implements AdCallback {
    final StickerListFragment fragment;
    AdLoadListener(StickerListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onAdViewReady(View adView) {
        if (fragment.adapter != null) {
            fragment.adapter.setAdView(adView);
        }
    }

    @Override
    public void onAdError(String errorMessage) {}
}
