/*
 * Opens the detail screen for a tapped local pack, passing the StickerModel read from the pack's
 * folder as the model extra.
 */
package com.bramerix.android.keyboard.ui.sticker.local;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bramerix.android.keyboard.ui.sticker.StickerDetailActivity;

final class StickerOpenClickListener implements View.OnClickListener {
    final LocalStickerFragment.LocalStickerAdapter adapter;
    final RecyclerView.ViewHolder holder;

    StickerOpenClickListener(LocalStickerFragment.LocalStickerAdapter localStickerAdapter, RecyclerView.ViewHolder holder) {
        adapter = localStickerAdapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.fragment.getActivity(), StickerDetailActivity.class);
        // The position is read at tap time, and the model is read from disk again on every tap; if
        // that read fails, a null model is passed.
        intent.putExtra("model", adapter.readModel(adapter.files.get(holder.getAdapterPosition())));
        adapter.context.startActivity(intent);
    }
}
