package com.bramerix.android.keyboard.ui.sticker.local;

import android.content.Intent;
import android.view.View;

import com.bramerix.android.keyboard.ui.sticker.StickerDetailActivity;

final class StickerOpenClickListener implements View.OnClickListener {
    final LocalStickerFragment.LocalStickerAdapter adapter;
    final int position;

    StickerOpenClickListener(LocalStickerFragment.LocalStickerAdapter localStickerAdapter, int i) {
        adapter = localStickerAdapter;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.fragment.getActivity(), StickerDetailActivity.class);
        intent.putExtra("model", adapter.readModel(adapter.files.get(position)));
        adapter.context.startActivity(intent);
    }
}
