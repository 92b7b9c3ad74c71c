/*
 * Negative button listener for the delete dialog; it does nothing, and AlertDialog closes itself
 * when the button is pressed.
 */
package com.bramerix.android.keyboard.ui.sticker.local;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final LocalStickerFragment fragment;

    CancelClickListener(LocalStickerFragment localStickerFragment) {
        fragment = localStickerFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
