/*
 * Click handler that types a clipboard entry into the input method, then clears the adapter's
 * selection and rebinds only the clicked row. Its code is the same as ClipboardPasteListener.
 */
package com.bramerix.android.keyboard.setting;

import android.view.View;

/**
 * description: 粘贴文本
 */
final class ClipboardTextInputListener implements View.OnClickListener {
    /**
     * ClipboardAdapter
     */
    final SettingPageClipboardView.ClipboardAdapter adapter;
    /**
     * 文本
     */
    final String text;
    /**
     * 位置
     */
    final int position;

    /**
     * 构造器
     *
     * @param adapter  ClipboardAdapter
     * @param text     文本
     * @param position position
     */
    ClipboardTextInputListener(SettingPageClipboardView.ClipboardAdapter adapter, String text, int position) {
        this.adapter = adapter;
        this.text = text;
        this.position = position;
    }

    /**
     * @inheritDoc
     */
    @Override
    public final void onClick(View v) {
        // The text goes straight to LatinIME.onTextInput.
        adapter.ime.onTextInput(text);
        adapter.selectedKey = null;
        adapter.notifyItemChanged(position);
    }
}
