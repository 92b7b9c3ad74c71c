/*
 * Delivers a fetched page of author stickers to the activity on the handler's thread. It also
 * caches the first page as text and ends the load-more state.
 */
package com.bramerix.android.keyboard.ui.sticker;

import com.bramerix.android.keyboard.utils.StringCacheFiles;

final class StickerAuthorResultTask implements Runnable {
    final StickerAuthorFetchCallback callback;
    final String json;

    StickerAuthorResultTask(StickerAuthorFetchCallback stickerAuthorFetchCallback, String json) {
        callback = stickerAuthorFetchCallback;
        this.json = json;
    }

    @Override
    public final void run() {
        StickerAuthorActivity.handleStickerResponse(callback.task.activity, json, callback.task.page);
        // Only page 1 is written to author_sticker_list.json, so later pages never replace the
        // cached first page.
        if (callback.task.page == 1) {
            StringCacheFiles.overwriteCachedText(json, "author_sticker_list.json");
        }
        // loadingView may be null here, so it is checked before it is stopped.
        if (callback.task.activity.loadingView != null) {
            callback.task.activity.loadingView.stopLoading();
        }
        callback.task.activity.recyclerView.loadMoreComplete();
    }
}
