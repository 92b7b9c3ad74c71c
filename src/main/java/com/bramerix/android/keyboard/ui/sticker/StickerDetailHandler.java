/*
 * Handler for the detail screen. On message 1 it stores the current time in milliseconds in
 * AppSettings under emoji_show_sticker; any other message gets only the base handling.
 */
package com.bramerix.android.keyboard.ui.sticker;

import android.os.Handler;
import android.os.Message;

import com.bramerix.android.keyboard.utils.AppSettings;

final class StickerDetailHandler extends Handler {
    final StickerDetailActivity activity;

    StickerDetailHandler(StickerDetailActivity stickerDetailActivity) {
        activity = stickerDetailActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1) {
            AppSettings.getInstance().putLong("emoji_show_sticker", System.currentTimeMillis());
        }
    }
}
