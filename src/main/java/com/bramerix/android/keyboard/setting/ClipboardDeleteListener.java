/*
 * Click handler that deletes one clipboard entry. It clears the selection, updates the
 * RecyclerView and saves a copy of the remaining list to preferences.
 */
package com.bramerix.android.keyboard.setting;

import android.view.View;

import com.bramerix.android.keyboard.utils.AppPreferences;

import java.util.ArrayList;

/**
 * description: 剪切板删除
 */
final class ClipboardDeleteListener implements View.OnClickListener {
    /**
     * 适配器
     */
    private final SettingPageClipboardView.ClipboardAdapter adapter;

    /**
     * 位置
     */
    private final int position;

    /**
     * @param adapter  适配器
     * @param position 位置
     * @inheritDoc
     */
    ClipboardDeleteListener(SettingPageClipboardView.ClipboardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * {@inheritDoc}
     */
    @Override public final void onClick(View v) {
        adapter.selectedKey = null;
        adapter.items.remove(position);
        adapter.notifyItemRemoved(position);
        // Rows after the removed one shift up and must be rebound, because each row's listeners
        // keep the position they were built with. For example, deleting position 1 of 5 rebinds
        // positions 1 to 3.
        adapter.notifyItemRangeChanged(position, adapter.items.size() - position);
        AppPreferences.saveClipboardList(new ArrayList<String>(adapter.items));
    }
}
