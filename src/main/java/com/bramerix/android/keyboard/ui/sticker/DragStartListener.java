/*
 * Lets a list item ask for a drag, starting it through the activity's ItemTouchHelper, which must
 * already be set when a drag begins.
 */
package com.bramerix.android.keyboard.ui.sticker;

import android.support.v7.widget.RecyclerView;

import com.bramerix.android.keyboard.ui.sticker.local.ItemDragListener;

final class DragStartListener implements ItemDragListener {
    private final StickerAddActivity activity;

    public final void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        this.activity.itemTouchHelper.startDrag(viewHolder);
    }

    DragStartListener(StickerAddActivity activity) {
        this.activity = activity;
    }
}
