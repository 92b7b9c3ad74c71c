package com.bramerix.android.keyboard.ui.sticker.local;

import android.support.v7.widget.RecyclerView;

final class LocalScrollListener extends RecyclerView.OnScrollListener {
    final LocalStickerFragment fragment;

    LocalScrollListener(LocalStickerFragment localStickerFragment) {
        this.fragment = localStickerFragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        if (Math.abs(i2) > 20) {
            this.fragment.listener.hideSearchInput();
            this.fragment.listener.dimFloatingIcons();
        }
    }
}
