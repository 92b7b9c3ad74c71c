/*
 * Long-press handler that toggles the selection of one clipboard row. The adapter stores the
 * selection as selectedKey, the uppercase MD5 of the entry's text, and the handler rebinds rows so
 * they redraw.
 */
package com.bramerix.android.keyboard.setting;

import android.view.View;

import com.bramerix.android.keyboard.utils.MiscUtils;

/**
 * description: 长按操作
 */
final class ClipboardLongClickListener implements View.OnLongClickListener {

    /**
     * 适配器
     */
    final SettingPageClipboardView.ClipboardAdapter adapter;

    /**
     * 子view视图
     */
    final SettingPageClipboardView.ClipboardItemViewHolder holder;

    /**
     * 粘贴文本
     */
    final String text;

    /**
     * 位置
     */
    final int position;

    /**
     * @inheritDoc
     */
    ClipboardLongClickListener(SettingPageClipboardView.ClipboardAdapter adapter, SettingPageClipboardView.ClipboardItemViewHolder holder, String text, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.text = text;
        this.position = position;
    }

    /**
     * @param v v
     * @return bool
     */
    @Override
    public final boolean onLongClick(View v) {
        // A hidden child layout means this row is not selected yet, so the long press selects it.
        if (holder.childLayout.getVisibility() == View.GONE) {
            adapter.selectedKey = MiscUtils.md5Upper(text);
            // Every row is rebound because the previously selected entry's key is replaced and its
            // position is not known here.
            adapter.notifyItemRangeChanged(0, adapter.items.size());
        } else {
            adapter.selectedKey = null;
            adapter.notifyItemChanged(position);
        }
        // Returning true consumes the long press, so Android does not also fire a click on the
        // row.
        return true;
    }
}
