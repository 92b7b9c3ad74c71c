package com.bramerix.android.keyboard.setting;

import android.view.View;

final class PageSelectorSecondClickListener implements View.OnClickListener {
    private final SettingPageSelectorView selectorView;

    PageSelectorSecondClickListener(SettingPageSelectorView selectorView) {
        this.selectorView = selectorView;
    }

    @Override
    public final void onClick(View v) {
        selectorView.moveLeft();
    }
}
