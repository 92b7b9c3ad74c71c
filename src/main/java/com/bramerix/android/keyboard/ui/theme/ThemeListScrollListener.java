/*
 * On each onLoadMore callback it hides the host activity's search input and dims its floating
 * icons; it doesn't load any page.
 */
package com.bramerix.android.keyboard.ui.theme;

import com.bramerix.android.keyboard.view.LoadMoreListener;

final class ThemeListScrollListener extends LoadMoreListener {
    final ThemeListFragment fragment;
    ThemeListScrollListener(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        fragment.listener.hideSearchInput();
        fragment.listener.dimFloatingIcons();
    }
}
