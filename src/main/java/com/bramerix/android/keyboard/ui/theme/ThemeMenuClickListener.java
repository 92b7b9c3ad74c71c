/*
 * Builds the popup for one theme tile and sends its clicks to ThemeMenuItemListener. Downloaded
 * themes get a delete entry with id 1, and every theme gets a share entry with id 2.
 */
package com.bramerix.android.keyboard.ui.theme;

import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.View;

import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.addons.base.AddOn;

final class ThemeMenuClickListener implements View.OnClickListener {
    final AddOn item;
    final ThemeAdapter adapter;

    ThemeMenuClickListener(final ThemeAdapter adapter, final AddOn item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(this.adapter.context, view);
        Menu menu = popupMenu.getMenu();

        if (item.isDownloaded()) {
            // 下载的主题可删除
            menu.add(0, 1, 0, R.string.sticker_delete_button_string);
        }
        // Ids 1 and 2 are the cases ThemeMenuItemListener switches on.
        menu.add(0, 2, 1, R.string.sticker_share);

        popupMenu.setOnMenuItemClickListener(new ThemeMenuItemListener(this));
        popupMenu.show();
    }
}
