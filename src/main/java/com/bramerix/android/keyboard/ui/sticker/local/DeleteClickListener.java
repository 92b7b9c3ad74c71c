package com.bramerix.android.keyboard.ui.sticker.local;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
    final LocalStickerFragment.LocalStickerAdapter adapter;
    final int position;

    DeleteClickListener(LocalStickerFragment.LocalStickerAdapter localStickerAdapter, int i) {
        this.adapter = localStickerAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.fragment.showDeleteDialog(this.position);
    }
}
