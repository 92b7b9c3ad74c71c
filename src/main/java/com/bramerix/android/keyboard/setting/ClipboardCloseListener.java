/*
 * Click handler that closes the clipboard page: it tells the page's listener to dismiss the
 * current detail view and then to show the page for action -10007.
 */
package com.bramerix.android.keyboard.setting;

import android.view.View;

/**
 * description: 关闭剪切板视图
 */
final class ClipboardCloseListener implements View.OnClickListener {

    /**
     * 剪切板View
     */
    final SettingPageClipboardView clipboardView;

    /**
     * @param clipboardView 剪切板View
     */
    ClipboardCloseListener(SettingPageClipboardView clipboardView) {
        this.clipboardView = clipboardView;
    }

    /**
     * void
     *
     * @param v view
     */
    @Override public final void onClick(View v) {
        clipboardView.listener.onDismiss();
        // onDismiss must run first. SettingPageViewContainer.onDismiss removes whatever detailView
        // holds at that moment, and onShow then replaces detailView, so swapping the two calls
        // would remove the new page.
        clipboardView.listener.onShow(clipboardView.ime, -10007);
    }
}
