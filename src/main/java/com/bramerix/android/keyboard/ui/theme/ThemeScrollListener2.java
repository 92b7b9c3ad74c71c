package com.bramerix.android.keyboard.ui.theme;

import com.bramerix.android.keyboard.view.LoadMoreListener;

final class ThemeScrollListener2 extends LoadMoreListener {
    final ThemeListFragment fragment;
    ThemeScrollListener2(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        fragment.listener.hideSearchInput();
        fragment.listener.dimFloatingIcons();
    }
}
