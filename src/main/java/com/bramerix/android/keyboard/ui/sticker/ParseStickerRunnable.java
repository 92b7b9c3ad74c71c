/*
 * Posted to the main handler when a first-page fetch fails; shows the locally cached sticker JSON
 * as page 1, replacing the list.
 */
package com.bramerix.android.keyboard.ui.sticker;

import com.bramerix.android.keyboard.utils.StringCacheFiles;

final class ParseStickerRunnable implements Runnable {
    final StickerResponseCallback callback;

    ParseStickerRunnable(StickerResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        StickerListFragment fragment = callback.task.fragment;
        StickerListFragment.showStickerList(fragment, StringCacheFiles.getCachedText("main_sticker_list.json"), 1);
    }
}
