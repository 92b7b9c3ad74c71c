package com.bramerix.android.keyboard.setting;

import android.view.View;

final class PageSelectorFourthClickListener implements View.OnClickListener {
    private final SettingPageSelectorView selectorView;

    PageSelectorFourthClickListener(SettingPageSelectorView selectorView) {
        this.selectorView = selectorView;
    }

    @Override
    public final void onClick(View v) {
        selectorView.moveRight();
    }
}
