package com.bramerix.android.keyboard.ui.sticker.local;

import android.support.v7.widget.RecyclerView;

final class LoadAdapterTask implements Runnable {
    final LocalStickerFragment fragment;
    final RecyclerView recyclerView;

    LoadAdapterTask(LocalStickerFragment localStickerFragment, RecyclerView recyclerView) {
        this.fragment = localStickerFragment;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        this.fragment.adapter = this.fragment.new LocalStickerAdapter(this.fragment.getActivity());
        this.fragment.getActivity().runOnUiThread(new AttachAdapterTask(this));
    }
}
