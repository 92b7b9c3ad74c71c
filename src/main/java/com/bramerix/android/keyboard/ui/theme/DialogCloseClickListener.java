/*
 * Handles the dialog's close icon by dismissing the dialog only, without calling the close
 * callback. The dialog's dismiss then decides whether the theme counts as cancelled.
 */
package com.bramerix.android.keyboard.ui.theme;

import android.view.View;

final class DialogCloseClickListener implements View.OnClickListener {

    final ThemeDownloadDialog dialog;

    DialogCloseClickListener(ThemeDownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
