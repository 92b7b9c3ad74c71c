/*
 * Opens the delete confirmation for a row when its delete icon is tapped.
 */
package com.bramerix.android.keyboard.ui.sticker.local;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
    final LocalStickerFragment.LocalStickerAdapter adapter;
    final RecyclerView.ViewHolder holder;

    DeleteClickListener(LocalStickerFragment.LocalStickerAdapter localStickerAdapter, RecyclerView.ViewHolder holder) {
        this.adapter = localStickerAdapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at tap time, so it stays correct after rows have been moved or
        // removed.
        this.adapter.fragment.showDeleteDialog(this.holder.getAdapterPosition());
    }
}
