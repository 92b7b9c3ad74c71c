package com.bramerix.android.keyboard.ui.theme;

import com.bramerix.android.keyboard.utils.StringCacheFiles;

final class ThemeInstallRunnable implements Runnable {
    final ThemePageCallback owner;
    final String themeName;

    ThemeInstallRunnable(final ThemePageCallback owner, final String themeName) {
        this.owner = owner;
        this.themeName = themeName;
    }

    @Override
    public final void run() {
        owner.fetcher.fragment.showThemes(this.themeName, owner.fetcher.page);
        if (owner.fetcher.page == 1) {
            StringCacheFiles.overwriteCachedText(this.themeName, "theme.json");
        }
        if (owner.fetcher.fragment.themeLoadListener != null) {
            owner.fetcher.fragment.themeLoadListener.onThemesLoaded();
        }
        try {
            owner.fetcher.fragment.refreshLayout.finishRefresh();
        } catch (Exception ignored) {
        }
    }
}
