/*
 * Runs on the main thread when the first network page fails: it reads the cached theme.json text
 * and shows it as page 1 of the theme list.
 */
package com.bramerix.android.keyboard.ui.theme;

import com.bramerix.android.keyboard.utils.StringCacheFiles;

final class LocalThemeLoader implements Runnable {
    final ThemePageCallback callback;
    LocalThemeLoader(ThemePageCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        final ThemeListFragment fragment = callback.fetcher.fragment;
        String fileName = "theme.json";
        String locJson = StringCacheFiles.getCachedText(fileName);

        ThemeListFragment.showThemes(fragment, locJson, 1);
    }
}
