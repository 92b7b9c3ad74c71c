/*
 * Each refresh gesture advances the fragment's shared page counter and loads that page, so it
 * fetches the next page rather than reloading the first.
 */
package com.bramerix.android.keyboard.ui.theme;

final class ThemeLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final ThemeListFragment fragment;
    ThemeLoadMoreListener(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        fragment.page++;
        fragment.loadThemes(fragment.page);
    }
}
