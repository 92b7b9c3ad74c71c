package com.bramerix.android.keyboard.ui.setting;

import android.view.View;

import com.bramerix.android.keyboard.listener.KeyboardHeightListener;

final class FontSelectCallback implements KeyboardHeightListener.HeightChangeCallback {
    final SettingFontListActivity activity;

    FontSelectCallback(SettingFontListActivity activity) {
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
