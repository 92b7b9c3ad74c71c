/*
 * Dismisses the held dialog when a view is clicked.
 */
package com.bramerix.android.keyboard.utils;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // A null dialog turns the click into a no-op instead of throwing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
