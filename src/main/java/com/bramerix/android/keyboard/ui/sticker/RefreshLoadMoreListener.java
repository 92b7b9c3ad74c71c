package com.bramerix.android.keyboard.ui.sticker;

final class RefreshLoadMoreListener implements com.scwang.smartrefresh.layout.g.b {
    final StickerListFragment fragment;

    RefreshLoadMoreListener(StickerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.page++;
        fragment.loadPage(fragment.page);
    }
}
