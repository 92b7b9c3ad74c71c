/*
 * Click handler for the show-keyboard button on the sound list, calling enterSearchMode, which
 * does nothing if the keyboard is already requested.
 */
package com.bramerix.android.keyboard.ui.setting;

import android.view.View;

final class SoundShowKeyboardClickListener implements View.OnClickListener {
    private final SettingSoundsListActivity activity;

    SoundShowKeyboardClickListener(SettingSoundsListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.enterSearchMode();
    }
}
