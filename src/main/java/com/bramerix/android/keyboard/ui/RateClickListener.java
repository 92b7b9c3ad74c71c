/*
 * Click listener with the same three steps as the banner variant: resetToPanMode, then
 * markRatedInGooglePlay, then DensityUtils.openStorePage, in that order.
 */
package com.bramerix.android.keyboard.ui;

import android.view.View;

import com.bramerix.android.keyboard.utils.AppPreferences;
import com.bramerix.android.keyboard.utils.DensityUtils;

final class RateClickListener implements View.OnClickListener {
    private final KeyboardMainActivity activity;

    @Override
    public final void onClick(View v) {
        activity.resetToPanMode();
        AppPreferences.markRatedInGooglePlay();
        DensityUtils.openStorePage();
    }

    RateClickListener(KeyboardMainActivity activity) {
        this.activity = activity;
    }
}
