/*
 * A refresh listener for the detail screen's list that ignores every refresh request; the held
 * activity is never read.
 */
package com.bramerix.android.keyboard.ui.sticker;

import com.bramerix.android.keyboard.view.xrecyclerview.XRecyclerViewFix;

final class EmptyRefreshListener implements XRecyclerViewFix.RefreshListener {
    final StickerDetailActivity activity;
    EmptyRefreshListener(StickerDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onRefresh() {
        // do nothing
    }
}
