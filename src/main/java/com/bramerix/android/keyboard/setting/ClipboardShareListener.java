/*
 * Click handler that shares a clipboard entry's text through the Android share chooser, then
 * clears the selection and rebinds the row so its actions close.
 */
package com.bramerix.android.keyboard.setting;

import android.content.Intent;
import android.view.View;

import com.bramerix.android.keyboard.R;

/**
 * description: 剪切板分享
 */
final class ClipboardShareListener implements View.OnClickListener {

    /**
     * adapter
     */
    private final SettingPageClipboardView.ClipboardAdapter adapter;

    /**
     * 文本
     */
    private final String text;

    /**
     * 位置
     */
    private final int position;

    /**
     * @param adapter  adapter
     * @param text     文本
     * @param position 位置
     * @inheritDoc
     */
    ClipboardShareListener(SettingPageClipboardView.ClipboardAdapter adapter, String text, int position) {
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
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", adapter.context.getString(R.string.vivi_share));
            intent.putExtra("android.intent.extra.TEXT", text);
            Intent chooser = Intent.createChooser(intent, adapter.context.getString(R.string.vivi_share));
            // FLAG_ACTIVITY_NEW_TASK is needed when the context used to start the activity is not
            // an Activity, for example an input method service.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(chooser);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The selection is cleared whether or not the share started, so the row closes in both
        // cases.
        adapter.selectedKey = null;
        adapter.notifyItemChanged(position);
    }
}
