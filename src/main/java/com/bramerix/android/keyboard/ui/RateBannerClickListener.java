/*
 * Click listener that calls the main activity's resetToPanMode and then
 * AppPreferences.markRatedInGooglePlay before DensityUtils opens the store page, so the flag is
 * already set if opening fails.
 */
package com.bramerix.android.keyboard.ui;

import android.view.View;

import com.bramerix.android.keyboard.utils.AppPreferences;
import com.bramerix.android.keyboard.utils.DensityUtils;

final class RateBannerClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        activity.resetToPanMode();
        AppPreferences.markRatedInGooglePlay();
        DensityUtils.openStorePage();
    }

    RateBannerClickListener(KeyboardMainActivity activity) {
        this.activity = activity;
    }

    final KeyboardMainActivity activity;
}
