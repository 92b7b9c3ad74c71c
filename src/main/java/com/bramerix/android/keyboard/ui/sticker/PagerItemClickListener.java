/*
 * Tap handler for a slide page that passes its sticker to the listener of the StickerAdapter
 * owning the pager adapter, just like a card tap.
 */
package com.bramerix.android.keyboard.ui.sticker;

import android.view.View;

final class PagerItemClickListener implements View.OnClickListener {
    final StickerAdapter.StickerPagerAdapter pagerAdapter;
    final StickerModel model;

    PagerItemClickListener(StickerAdapter.StickerPagerAdapter pagerAdapter, StickerModel sticker) {
        this.pagerAdapter = pagerAdapter;
        this.model = sticker;
    }

    public final void onClick(View view) {
        this.pagerAdapter.adapter.listener.onStickerSelected(this.model);
    }
}
