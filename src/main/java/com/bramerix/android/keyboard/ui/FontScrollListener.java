/*
 * When the inherited load-more callback fires, asks the fragment's host activity to hide its
 * search input and dim its floating icons.
 */
package com.bramerix.android.keyboard.ui;

import com.bramerix.android.keyboard.view.LoadMoreListener;

final class FontScrollListener extends LoadMoreListener {
    final FontListFragment parent;

    FontScrollListener(FontListFragment parent) {
        this.parent = parent;
    }

    @Override
    public final void onLoadMore() {
        parent.callback.hideSearchInput();
        parent.callback.dimFloatingIcons();
    }
}
