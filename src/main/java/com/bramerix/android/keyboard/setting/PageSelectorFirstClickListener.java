package com.bramerix.android.keyboard.setting;

import android.view.View;

final class PageSelectorFirstClickListener implements View.OnClickListener {
    private final SettingPageSelectorView selectorView;

    PageSelectorFirstClickListener(SettingPageSelectorView selectorView) {
        this.selectorView = selectorView;
    }

    @Override
    public final void onClick(View v) {
        selectorView.moveDown();
    }
}
