/*
 * Keyboard visibility callback for the font list screen. When the soft keyboard is reported
 * hidden, it clears the activity's keyboardRequested flag and shows the show-keyboard button
 * again; a "shown" event changes nothing.
 */
package com.bramerix.android.keyboard.ui.setting;

import android.view.View;

import com.bramerix.android.keyboard.listener.KeyboardHeightListener;

final class FontKeyboardToggleCallback implements KeyboardHeightListener.HeightChangeCallback {
    final SettingFontListActivity activity;

    FontKeyboardToggleCallback(SettingFontListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardToggled(boolean shown) {
        if (!shown) {
            activity.keyboardRequested = false;
            activity.showKeyboardButton.setVisibility(View.VISIBLE);
        }
    }
}
