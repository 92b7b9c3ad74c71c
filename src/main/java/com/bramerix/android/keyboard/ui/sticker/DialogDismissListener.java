/*
 * Closes the sticker dialog from its close icon; the dialog's dismiss then decides whether the
 * download callback runs.
 */
package com.bramerix.android.keyboard.ui.sticker;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener
{
    final StickerDialog dialog;
    DialogDismissListener(StickerDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
