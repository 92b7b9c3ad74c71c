/*
 * Swaps a ready ad view into the held container and does nothing when the ad fails.
 */
package com.bramerix.android.keyboard.utils;

import android.view.View;
import android.widget.RelativeLayout;

import com.bramerix.android.keyboard.ad.AdCallback;

public final class AdViewHolder implements AdCallback {
    final RelativeLayout container;

    public AdViewHolder(RelativeLayout frameLayout) {
        this.container = frameLayout;
    }

    @Override
    public final void onAdViewReady(View adView) {
        // Removing the old children before adding keeps exactly one ad shown, even when ready is
        // reported more than once.
        container.removeAllViews();
        container.addView(adView);
    }

    @Override
    public final void onAdError(String errorMessage) {

    }
}
