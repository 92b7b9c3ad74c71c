/*
 * Switches the selector's listener to another page on click: it first calls onDismiss, then onShow
 * with the selector's ime and the code -10017.
 */
package com.bramerix.android.keyboard.setting;

import android.view.View;

final class PageSelectorClipboardClickListener implements View.OnClickListener {
    final SettingPageSelectorView selectorView;

    PageSelectorClipboardClickListener(SettingPageSelectorView selectorView) {
        this.selectorView = selectorView;
    }

    @Override
    public final void onClick(View v) {
        selectorView.listener.onDismiss();
        selectorView.listener.onShow(selectorView.ime, -10017);
    }
}
