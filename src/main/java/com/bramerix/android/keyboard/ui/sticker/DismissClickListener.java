/*
 * Closes the share dialog when its close button is tapped.
 */
package com.bramerix.android.keyboard.ui.sticker;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    private final ShareStickerDialog dialog;

    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    DismissClickListener(ShareStickerDialog dialog) {
        this.dialog = dialog;
    }
}
