/*
 * Forwards a tap on a theme tile's download icon to the list adapter's selection listener with
 * true as the second argument. A tap on the tile image passes false.
 */
package com.bramerix.android.keyboard.ui.theme;

import android.view.View;

final class ThemeDownloadClickListener implements View.OnClickListener {

    private final ThemeListAdapter adapter;
    private final int position;
    private final ThemeModel theme;

    ThemeDownloadClickListener(ThemeListAdapter adapter, int position, ThemeModel theme) {
        this.adapter = adapter;
        this.position = position;
        this.theme = theme;
    }

    @Override
    public final void onClick(View v) {
        adapter.clickListener.onThemeSelected(theme, true);
    }
}
