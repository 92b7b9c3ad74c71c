/*
 * When LoadMoreListener reports onLoadMore, asks the hosting activity to hide the search input and
 * dim its floating icons.
 */
package com.bramerix.android.keyboard.ui.theme;

import com.bramerix.android.keyboard.view.LoadMoreListener;

final class ThemeScrollListener extends LoadMoreListener {
    final ThemeLocalFragment fragment;

    ThemeScrollListener(ThemeLocalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        fragment.listener.hideSearchInput();
        fragment.listener.dimFloatingIcons();
    }
}
