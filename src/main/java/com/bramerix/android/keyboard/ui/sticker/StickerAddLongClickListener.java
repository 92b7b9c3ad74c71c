/*
 * Turns a long press on a sticker in the add screen into entering edit mode, unless mode is
 * already 1.
 */
package com.bramerix.android.keyboard.ui.sticker;

import android.view.View;

final class StickerAddLongClickListener implements View.OnLongClickListener {
    final StickerAddActivity.StickerAddAdapter adapter;

    StickerAddLongClickListener(StickerAddActivity.StickerAddAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (adapter.activity.mode != 1) {
            adapter.activity.enterEditMode();
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
