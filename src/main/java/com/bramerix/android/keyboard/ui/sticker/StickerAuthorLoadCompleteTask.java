/*
 * Ends the load-more state of the author screen. It stops the footer's loading animation when one
 * exists and tells the list that loading is complete.
 */
package com.bramerix.android.keyboard.ui.sticker;

final class StickerAuthorLoadCompleteTask implements Runnable {
    final StickerAuthorActivity activity;

    StickerAuthorLoadCompleteTask(StickerAuthorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.loadingView != null) {
            this.activity.loadingView.stopLoading();
        }
        this.activity.recyclerView.loadMoreComplete();
    }
}
