/*
 * Puts a loaded ad view into the sticker dialog's ad container. Any earlier children are removed
 * first, so the container holds exactly one ad after each callback. Load errors leave the
 * container unchanged.
 */
package com.bramerix.android.keyboard.ui.sticker;

import android.view.View;
import android.widget.LinearLayout;

import com.bramerix.android.keyboard.ad.AdCallback;

final class AdViewListener implements AdCallback {
    final LinearLayout container;
    final StickerDialog dialog;
    AdViewListener(StickerDialog dialog,LinearLayout container){
        this.dialog = dialog;
        this.container = container;
    }


    @Override
    public void onAdViewReady(View adView) {
        container.removeAllViews();
        container.addView(adView);

    }

    @Override
    public void onAdError(String errorMessage) {

    }
}
