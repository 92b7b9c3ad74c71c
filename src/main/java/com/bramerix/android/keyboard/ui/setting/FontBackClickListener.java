/*
 * Forwards a click on any view it is attached to into SettingFontListActivity.onBackPressed, so
 * that view acts like the system back key.
 */
package com.bramerix.android.keyboard.ui.setting;

import android.view.View;

final class FontBackClickListener implements View.OnClickListener {
    private final SettingFontListActivity activity;

    FontBackClickListener(SettingFontListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
