/*
 * Click handler for one sound tile that keeps the tile index and the style set at bind time (1 if
 * selected, 0 otherwise). On click it reads name and package at that index and passes them to the
 * adapter's listener.
 */
package com.bramerix.android.keyboard.ui.setting;

import android.view.View;

final class SoundItemClickListener implements View.OnClickListener {
    final int index;
    final int style;
    final SettingSoundsListActivity.SoundAdapter adapter;

    SoundItemClickListener(SettingSoundsListActivity.SoundAdapter adapter, int index, int style) {
        this.adapter = adapter;
        this.index = index;
        this.style = style;
    }

    public final void onClick(View view) {
        adapter.itemListener.onTextSelected(adapter.names.get(index), style, adapter.packages.get(index));
    }
}
