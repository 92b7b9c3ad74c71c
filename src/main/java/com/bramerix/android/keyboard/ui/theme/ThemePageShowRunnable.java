/*
 * Shows one fetched page of theme JSON in the list fragment, caches the first page as theme.json,
 * then ends the refresh animation.
 */
package com.bramerix.android.keyboard.ui.theme;

import com.bramerix.android.keyboard.utils.StringCacheFiles;

final class ThemePageShowRunnable implements Runnable {
    final ThemePageCallback owner;
    final String json;

    ThemePageShowRunnable(final ThemePageCallback owner, final String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public final void run() {
        ThemeListFragment.showThemes(owner.fetcher.fragment, this.json, owner.fetcher.page);
        // Only page 1 overwrites the cache, so later pages never replace the first page's saved
        // text.
        if (owner.fetcher.page == 1) {
            StringCacheFiles.overwriteCachedText(this.json, "theme.json");
        }
        // Any exception from finishing the refresh is ignored; the themes have already been shown
        // by then.
        try {
            owner.fetcher.fragment.refreshLayout.finishRefresh();
        } catch (Exception ignored) {
        }
    }
}
