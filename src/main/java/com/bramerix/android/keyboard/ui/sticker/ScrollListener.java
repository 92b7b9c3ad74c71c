/*
 * Hides the search input and dims the floating icons through the host's LayoutActionListener
 * whenever the list reports load-more.
 */
package com.bramerix.android.keyboard.ui.sticker;

import com.bramerix.android.keyboard.view.LoadMoreListener;

final class ScrollListener extends LoadMoreListener {
    final StickerListFragment fragment;

    ScrollListener(StickerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.listener.hideSearchInput();
        fragment.listener.dimFloatingIcons();
    }
}
