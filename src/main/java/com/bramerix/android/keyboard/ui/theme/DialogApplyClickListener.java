/*
 * Handles the apply button of the theme download dialog by closing the dialog and then telling the
 * dialog's close callback that it has ended.
 */
package com.bramerix.android.keyboard.ui.theme;

import android.view.View;

final class DialogApplyClickListener implements View.OnClickListener {

    final ThemeDownloadDialog dialog;

    DialogApplyClickListener(ThemeDownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        dialog.callback.onClose();
    }
}
