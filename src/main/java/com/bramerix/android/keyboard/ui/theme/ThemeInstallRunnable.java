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
        ThemeListFragment.showThemes(owner.fetcher.fragment, this.themeName, owner.fetcher.page);
        if (owner.fetcher.page == 1) {
            StringCacheFiles.overwriteCachedText(this.themeName, "theme.json");
        }
        try {
            owner.fetcher.fragment.refreshLayout.finishRefresh();
        } catch (Exception ignored) {
        }
    }
}
