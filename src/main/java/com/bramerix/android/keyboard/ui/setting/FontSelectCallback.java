package com.bramerix.android.keyboard.ui.setting;

import com.bramerix.android.keyboard.listener.KeyboardHeightListener;

final class FontSelectCallback implements KeyboardHeightListener.HeightChangeCallback {
    final SettingFontListActivity activity;

    FontSelectCallback(SettingFontListActivity activity) {
        this.activity = activity;
    }
}
