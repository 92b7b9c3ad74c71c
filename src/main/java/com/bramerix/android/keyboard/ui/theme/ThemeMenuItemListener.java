/*
 * Carries out the theme popup's choices: id 1 deletes the theme's files and drops the theme from
 * the list, and id 2 shares the app.
 */
package com.bramerix.android.keyboard.ui.theme;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.bramerix.android.keyboard.addons.base.AddOn;
import com.bramerix.android.keyboard.utils.GifFileUtils;

final class ThemeMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final ThemeMenuClickListener owner;

    ThemeMenuItemListener(final ThemeMenuClickListener clickListener) {
        owner = clickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case 1: {
                final AddOn selected = owner.item;
                if (ThemeFiles.deleteTheme(selected.id)) {
                    // The item is removed from the first category, which ThemeLocalFragment fills
                    // with downloaded themes whenever any exist; if neither file could be deleted,
                    // it stays listed.
                    owner.adapter.categories.get(0).items.remove(selected);
                }
                owner.adapter.notifyDataSetChanged();
                break;
            }
            case 2: {
                GifFileUtils.shareApp(owner.adapter.context);
                break;
            }
        }
        // Returning false reports the click as not consumed.
        return false;
    }
}
