/*
 * Handles a tap on a sticker file in the add screen. In mode 1 it flips the entry's selection and
 * redraws that row; in any other mode it opens a share dialog for the file.
 */
package com.bramerix.android.keyboard.ui.sticker;

import android.view.View;

final class StickerAddItemClickListener  implements View.OnClickListener {
    final StickerAddActivity.StickerAddAdapter adapter;
    final FileEntry entry;
    final StickerAddActivity.StickerAddAdapter.StickerAddViewHolder holder;

    StickerAddItemClickListener(StickerAddActivity.StickerAddAdapter adapter, FileEntry entry, StickerAddActivity.StickerAddAdapter.StickerAddViewHolder holder) {
        this.adapter = adapter;
        this.entry = entry;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.activity.mode == 1) {
            entry.selected = !entry.selected;
            // The holder's position is read at tap time, so the correct row is redrawn even after
            // rows have moved.
            adapter.notifyItemChanged(holder.getAdapterPosition());
            return;
        }
        new ShareStickerDialog(adapter.activity, entry.file).show();
    }
}
