/*
 * Click handler for the settings back view that calls finish directly, bypassing the back-stack
 * check in onBackPressed.
 */
package com.bramerix.android.keyboard.ui.setting;

import android.view.View;

final class TweaksBackClickListener implements View.OnClickListener {
    final SettingTweaksActivity activity;

    TweaksBackClickListener(SettingTweaksActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}
