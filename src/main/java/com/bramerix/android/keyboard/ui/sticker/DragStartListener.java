package com.bramerix.android.keyboard.ui.sticker;

import android.support.v7.widget.RecyclerView;

import com.bramerix.android.keyboard.ui.sticker.local.DragStartCallback;

final class DragStartListener implements DragStartCallback {
    private final StickerAddActivity activity;

    public final void onDragStart(RecyclerView.ViewHolder viewHolder) {
        this.activity.itemTouchHelper.startDrag(viewHolder);
    }

    DragStartListener(StickerAddActivity activity) {
        this.activity = activity;
    }
}
