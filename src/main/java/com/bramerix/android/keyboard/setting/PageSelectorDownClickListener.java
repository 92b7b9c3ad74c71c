/*
 * Click listener that forwards every click, whatever view was clicked, to the selector's moveDown,
 * holding no state beyond the selector reference.
 */
package com.bramerix.android.keyboard.setting;

import android.view.View;

final class PageSelectorDownClickListener implements View.OnClickListener {
    private final SettingPageSelectorView selectorView;

    PageSelectorDownClickListener(SettingPageSelectorView selectorView) {
        this.selectorView = selectorView;
    }

    @Override
    public final void onClick(View v) {
        selectorView.moveDown();
    }
}
