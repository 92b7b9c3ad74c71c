/*
 * Shows an incoming ad view as the sole content of a given layout; a failed ad load changes
 * nothing.
 */
package com.bramerix.android.keyboard.utils;

import android.view.View;
import android.widget.RelativeLayout;

import com.bramerix.android.keyboard.ad.AdCallback;

public final class AdLayoutHolder implements AdCallback {
    final RelativeLayout container;

    public AdLayoutHolder(RelativeLayout container) {
        this.container = container;
    }

    @Override
    public final void onAdViewReady(View adView) {
        container.removeAllViews();
        container.addView(adView);
    }

    /**
     * An error leaves the container as it was, so whatever ad or view it already showed stays
     * visible.
     */
    @Override
    public final void onAdError(String errorMessage) {

    }
}
