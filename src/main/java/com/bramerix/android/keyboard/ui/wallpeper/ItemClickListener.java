/*
 * Click handler for one grid cell: on click it passes that cell's wallpaper model to whatever
 * selection listener the adapter holds at that moment.
 */
package com.bramerix.android.keyboard.ui.wallpeper;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final WallpaperAdapter adapter;
    final int position;
    final WallpaperModel model;

    ItemClickListener(WallpaperAdapter adapter, int position, WallpaperModel model) {
        this.adapter = adapter;
        this.position = position;
        this.model = model;
    }

    @Override
    public final void onClick(View v) {
        adapter.listener.onWallpaperSelected(model);
    }
}
