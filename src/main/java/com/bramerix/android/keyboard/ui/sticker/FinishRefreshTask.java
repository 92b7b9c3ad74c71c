/*
 * Runnable that calls finishRefresh on the fragment's refresh layout, which must be non-null.
 */
package com.bramerix.android.keyboard.ui.sticker;

final class FinishRefreshTask implements Runnable {
    final StickerListFragment owner;

    FinishRefreshTask(StickerListFragment owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.refreshLayout.finishRefresh();
    }
}
