/*
 * Dialog button handler that does nothing, for a button whose only effect is the dialog's own
 * handling.
 */
package com.bramerix.android.keyboard.ui.sticker;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    final StickerAddActivity activity;

    NoOpClickListener(StickerAddActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
