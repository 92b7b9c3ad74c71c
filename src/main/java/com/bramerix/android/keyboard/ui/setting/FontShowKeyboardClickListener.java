/*
 * Click handler that asks the font list activity to raise the soft keyboard through showKeyboard
 * whenever the attached view is tapped.
 */
package com.bramerix.android.keyboard.ui.setting;

import android.view.View;

final class FontShowKeyboardClickListener implements View.OnClickListener {
    private final SettingFontListActivity activity;

    FontShowKeyboardClickListener(SettingFontListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.showKeyboard();
    }
}
