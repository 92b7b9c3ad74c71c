/*
 * Tap handler for a sticker card that passes the card's sticker to the adapter's listener, which
 * is read only when the tap happens.
 */
package com.bramerix.android.keyboard.ui.sticker;

import android.view.View;

final class StickerClickListener implements View.OnClickListener {
    final StickerAdapter adapter;
    final StickerModel model;

    StickerClickListener(StickerAdapter adapter, StickerModel sticker) {
        this.adapter = adapter;
        this.model = sticker;
    }

    public final void onClick(View view) {
        this.adapter.listener.onStickerSelected(this.model);
    }
}
