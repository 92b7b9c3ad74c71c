package com.bramerix.android.keyboard.ui.setting;

import android.view.View;

final class FontTitleClickListener implements View.OnClickListener {
    private final SettingFontListActivity activity;

    FontTitleClickListener(SettingFontListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.showKeyboard();
    }
}
