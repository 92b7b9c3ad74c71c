/*
 * Pull-to-refresh handler that advances the fragment's page counter and fetches that page, so each
 * refresh adds the next page instead of reloading the first.
 */
package com.bramerix.android.keyboard.ui.wallpeper;

final class RefreshLoadListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final WallpaperFragment fragment;

    RefreshLoadListener(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        fragment.page++;
        fragment.loadPage(fragment.page);
    }
}
