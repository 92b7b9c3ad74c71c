/*
 * Handles pull-to-refresh on the sticker list by advancing the fragment's page counter and loading
 * that next page.
 */
package com.bramerix.android.keyboard.ui.sticker;

final class RefreshLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final StickerListFragment fragment;

    RefreshLoadMoreListener(StickerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        fragment.page++;
        fragment.loadPage(fragment.page);
    }
}
