/*
 * Forwards a click into SettingSoundsListActivity.onBackPressed; onCreate attaches it to the
 * toolbar's navigation icon.
 */
package com.bramerix.android.keyboard.ui.setting;

import android.view.View;

final class SoundBackClickListener implements View.OnClickListener {
    private final SettingSoundsListActivity activity;

    SoundBackClickListener(SettingSoundsListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
