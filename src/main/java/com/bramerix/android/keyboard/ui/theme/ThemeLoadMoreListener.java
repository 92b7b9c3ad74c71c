package com.bramerix.android.keyboard.ui.theme;

final class ThemeLoadMoreListener implements com.scwang.smartrefresh.layout.g.b {
    final ThemeListFragment fragment;
    ThemeLoadMoreListener(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        fragment.page++;
        fragment.loadThemes(fragment.page);
    }
}
