/*
 * Keyboard visibility callback for the sound list screen. When the soft keyboard is reported
 * hidden, it clears searchActive and shows the show-keyboard button again; a "shown" event changes
 * nothing.
 */
package com.bramerix.android.keyboard.ui.setting;

import android.view.View;

import com.bramerix.android.keyboard.listener.KeyboardHeightListener;

final class SoundKeyboardToggleCallback implements KeyboardHeightListener.HeightChangeCallback {
    private final SettingSoundsListActivity activity;

    SoundKeyboardToggleCallback(SettingSoundsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardToggled(boolean shown) {
        if (!shown) {
            activity.searchActive = false;
            activity.showKeyboardButton.setVisibility(View.VISIBLE);
        }
    }
}
