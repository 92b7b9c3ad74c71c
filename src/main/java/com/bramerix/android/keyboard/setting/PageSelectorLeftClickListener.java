/*
 * Click listener that forwards every click, whatever view was clicked, to the selector's moveLeft,
 * holding no state beyond the selector reference.
 */
package com.bramerix.android.keyboard.setting;

import android.view.View;

final class PageSelectorLeftClickListener implements View.OnClickListener {
    private final SettingPageSelectorView selectorView;

    PageSelectorLeftClickListener(SettingPageSelectorView selectorView) {
        this.selectorView = selectorView;
    }

    @Override
    public final void onClick(View v) {
        selectorView.moveLeft();
    }
}
