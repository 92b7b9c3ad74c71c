/*
 * Close listener that, once closed, asks the owning ThemeListFragment to open the theme it was
 * built with.
 */
package com.bramerix.android.keyboard.ui.theme;

import com.bramerix.android.keyboard.listener.OnCloseListener;

final class ThemeActionCallback implements OnCloseListener {
    final ThemeModel item;
    final ThemeListFragment owner;

    ThemeActionCallback(final ThemeListFragment owner, final ThemeModel item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClose() {
        this.owner.openTheme(this.item);
    }
}
