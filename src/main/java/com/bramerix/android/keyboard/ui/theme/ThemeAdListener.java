/*
 * Puts a loaded ad view into the dialog's ad container, removing whatever was there first. Ad
 * errors are ignored, so the container stays as it was.
 */
package com.bramerix.android.keyboard.ui.theme;

import android.view.View;
import android.widget.LinearLayout;

import com.bramerix.android.keyboard.ad.AdCallback;

final class ThemeAdListener implements AdCallback {

    final ThemeDownloadDialog dialog;
    private final LinearLayout container;

    ThemeAdListener(ThemeDownloadDialog dialog, LinearLayout container) {
        this.dialog = dialog;
        this.container = container;
    }

    @Override
    public final void onAdViewReady(View adView) {
        container.removeAllViews();
        container.addView(adView);
    }

    @Override
    public final void onAdError(String message) {

    }
}
