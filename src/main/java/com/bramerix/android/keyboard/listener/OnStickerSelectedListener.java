/*
 * Callback receiving the selected StickerModel as its only argument.
 */
package com.bramerix.android.keyboard.listener;

import com.bramerix.android.keyboard.ui.sticker.StickerModel;

public interface OnStickerSelectedListener {

    void onStickerSelected(StickerModel sticker);
}
