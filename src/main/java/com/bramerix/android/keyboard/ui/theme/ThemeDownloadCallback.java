/*
 * Name toggle listener that opens the bound theme through its ThemeListFragment when the theme is
 * already downloaded, and otherwise asks the fragment to start downloading it.
 */
package com.bramerix.android.keyboard.ui.theme;

import com.bramerix.android.keyboard.listener.OnNameToggleListener;

final class ThemeDownloadCallback implements OnNameToggleListener {
    final ThemeListFragment owner;
    final ThemeModel item;

    ThemeDownloadCallback(final ThemeListFragment owner, final ThemeModel item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onToggle(final String name, final boolean downloaded) {
        if (downloaded) {
            this.owner.openTheme(this.item);
        } else {
            ThemeListFragment.startDownload(this.owner, this.item);
        }
    }
}
