/*
 * Click handler that sends a clipboard entry's text to the input method, then clears the selection
 * and rebinds the row.
 */
package com.bramerix.android.keyboard.setting;

import android.view.View;

/**
 * description: 粘贴文本
 */
final class ClipboardPasteListener implements View.OnClickListener {

    final String text;

    final SettingPageClipboardView.ClipboardAdapter adapter;

    final int position;

    ClipboardPasteListener(SettingPageClipboardView.ClipboardAdapter adapter, String text, int position) {
        this.adapter = adapter;
        this.text = text;
        this.position = position;
    }

    /**
     * void
     *
     * @param v view
     */
    @Override public final void onClick(View v) {
        // LatinIME.onTextInput delivers the text to the field being edited.
        adapter.ime.onTextInput(text);
        adapter.selectedKey = null;
        adapter.notifyItemChanged(position);
    }
}
