package com.bramerix.android.keyboard.ui.theme;

import android.view.View;

final class ThemeDownloadCancelListener implements View.OnClickListener {

    final ThemeDownloadDialog dialog;

    ThemeDownloadCancelListener(ThemeDownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        dialog.callback.onClose();
    }
}
