/*
 * When the LoadMoreListener base calls onLoadMore, this asks the hosting activity to hide its
 * search input and dim its floating icons.
 */
package com.bramerix.android.keyboard.ui.wallpeper;

import com.bramerix.android.keyboard.view.LoadMoreListener;

final class ScrollEndListener extends LoadMoreListener {
    final WallpaperFragment fragment;

    ScrollEndListener(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        fragment.host.hideSearchInput();
        fragment.host.dimFloatingIcons();
    }
}
