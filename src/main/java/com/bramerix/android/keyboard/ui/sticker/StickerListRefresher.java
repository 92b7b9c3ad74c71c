package com.bramerix.android.keyboard.ui.sticker;

final class StickerListRefresher implements Runnable {
    final StickerListFragment owner;

    StickerListRefresher(StickerListFragment owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.refreshLayout.finishRefresh();
    }
}
