/*
 * Reports the theme's download_url to the toggle listener with true, then dismisses the bottom
 * sheet.
 */
package com.bramerix.android.keyboard.utils;

import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import com.bramerix.android.keyboard.listener.OnNameToggleListener;
import com.bramerix.android.keyboard.ui.theme.ThemeModel;

public final class ThemeDownloadClickListener implements View.OnClickListener {
    final OnNameToggleListener listener;
    final ThemeModel model;
    final BottomSheetDialog dialog;

    public ThemeDownloadClickListener(OnNameToggleListener listener, ThemeModel model, BottomSheetDialog dialog) {
        this.listener = listener;
        this.model = model;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The listener gets only the URL, not the model, so it must find the theme again from that
        // string; model must not be null.
        listener.onToggle(model.download_url, true);
        // The sheet closes only after the listener returns, so the listener still sees it open.
        dialog.dismiss();
    }
}
