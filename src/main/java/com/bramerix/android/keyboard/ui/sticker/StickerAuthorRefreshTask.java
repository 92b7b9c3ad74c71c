package com.bramerix.android.keyboard.ui.sticker;

final class StickerAuthorRefreshTask implements Runnable {
    final StickerAuthorActivity activity;

    StickerAuthorRefreshTask(StickerAuthorActivity activity) {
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
