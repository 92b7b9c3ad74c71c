/*
 * Receives ad loading results for the author screen and passes a ready ad view to the sticker
 * adapter when one exists.
 */
package com.bramerix.android.keyboard.ui.sticker;

import android.view.View;

import com.bramerix.android.keyboard.ad.AdCallback;

final  class StickerAuthorAdListener implements AdCallback {
    final StickerAuthorActivity activity;

    StickerAuthorAdListener(StickerAuthorActivity stickerAuthorActivity) {
        activity = stickerAuthorActivity;
    }

    @Override
    public final void onAdViewReady(View view) {
        // The adapter may not exist yet, and in that case the ad view is not stored anywhere.
        if (activity.stickerAdapter != null) {
            activity.stickerAdapter.setAdView(view);
        }
    }

    @Override
    public final void onAdError(String str) {

    }
}
