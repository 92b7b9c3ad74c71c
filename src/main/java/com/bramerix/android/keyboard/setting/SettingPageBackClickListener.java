/*
 * Click listener that asks the detail view given at construction to send its settings key through
 * sendSettingsKey, whichever view was clicked.
 */
package com.bramerix.android.keyboard.setting;

import android.view.View;

import com.bramerix.android.keyboard.listener.OnInputListener;

final class SettingPageBackClickListener implements View.OnClickListener {
    private final SettingPageDetailView handler;
    private final OnInputListener selectionListener;

    SettingPageBackClickListener(SettingPageDetailView handler, OnInputListener selectionListener) {
        this.handler = handler;
        this.selectionListener = selectionListener;
    }

    @Override
    public final void onClick(View v) {
        handler.sendSettingsKey();
    }
}
