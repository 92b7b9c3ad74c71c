package com.bramerix.android.keyboard.ui.setting;

import com.bramerix.android.keyboard.listener.KeyboardHeightListener;

final class SoundSelectCallback implements KeyboardHeightListener.HeightChangeCallback {
    private final SettingSoundsListActivity activity;

    SoundSelectCallback(SettingSoundsListActivity activity) {
        this.activity = activity;
    }
}
