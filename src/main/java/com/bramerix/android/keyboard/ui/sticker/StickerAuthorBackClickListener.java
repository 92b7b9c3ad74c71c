/*
 * Closes the author screen when its back control is clicked, by finishing the activity.
 */
package com.bramerix.android.keyboard.ui.sticker;

import android.view.View;

final class StickerAuthorBackClickListener implements View.OnClickListener {
    final StickerAuthorActivity activity;

    StickerAuthorBackClickListener(StickerAuthorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
