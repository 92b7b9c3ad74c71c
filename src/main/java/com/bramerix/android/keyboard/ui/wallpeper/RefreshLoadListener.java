package com.bramerix.android.keyboard.ui.wallpeper;

final class RefreshLoadListener implements com.scwang.smartrefresh.layout.g.b {
    final WallpaperFragment fragment;

    RefreshLoadListener(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        fragment.page++;
        fragment.loadPage(fragment.page);
    }
}
