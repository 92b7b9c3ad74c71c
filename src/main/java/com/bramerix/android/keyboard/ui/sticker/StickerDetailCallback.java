/*
 * Load-more listener for the detail screen whose onLoadMore does nothing, so such requests start
 * no loading.
 */
package com.bramerix.android.keyboard.ui.sticker;

import com.bramerix.android.keyboard.view.LoadMoreListener;

final class StickerDetailCallback extends LoadMoreListener {
    final StickerDetailActivity activity;

    StickerDetailCallback(StickerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
    }
}
