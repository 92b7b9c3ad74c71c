package com.bramerix.android.keyboard.setting;

import android.view.View;

final class PageSelectorThirdClickListener implements View.OnClickListener {
    private final SettingPageSelectorView selectorView;

    PageSelectorThirdClickListener(SettingPageSelectorView selectorView) {
        this.selectorView = selectorView;
    }

    @Override
    public final void onClick(View v) {
        selectorView.moveUp();
    }
}
