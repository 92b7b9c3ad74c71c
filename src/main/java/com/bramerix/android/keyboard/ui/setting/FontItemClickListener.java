/*
 * Click handler for one font row that keeps the row index and style captured at bind time. On
 * click it looks up the font at that index in the adapter's list and passes font, style and index
 * to the adapter's listener.
 */
package com.bramerix.android.keyboard.ui.setting;

import android.view.View;

final class FontItemClickListener implements View.OnClickListener {
    private final SettingFontListActivity.FontItemAdapter adapter;
    private final int index;
    private final int style;

    FontItemClickListener(SettingFontListActivity.FontItemAdapter adapter, int index, int style) {
        this.adapter = adapter;
        this.index = index;
        this.style = style;
    }

    public final void onClick(View view) {
        adapter.listener.onCandidateSelected(adapter.fonts.get(index), style, index);
    }
}
