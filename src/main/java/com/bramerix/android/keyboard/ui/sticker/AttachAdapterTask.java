/*
 * Wires the activity's freshly built adapter into its list on the UI thread and sets up drag
 * reordering. An ItemTouchHelper driven by StickerTouchCallback handles drags, and
 * DragStartListener lets the adapter start them, so the adapter must exist before this runs.
 */
package com.bramerix.android.keyboard.ui.sticker;

import android.support.v7.widget.helper.ItemTouchHelper;

import com.bramerix.android.keyboard.ui.sticker.local.StickerTouchCallback;

final class AttachAdapterTask implements Runnable {
    private final StickerAddActivity activity;

    public final void run() {
        this.activity.recyclerView.setAdapter(this.activity.adapter);
        this.activity.itemTouchHelper = new ItemTouchHelper(new StickerTouchCallback(this.activity.adapter));
        this.activity.itemTouchHelper.attachToRecyclerView(this.activity.recyclerView);
        // Set only after itemTouchHelper is assigned, because DragStartListener calls
        // itemTouchHelper.startDrag.
        this.activity.adapter.dragListener = new DragStartListener(this.activity);
    }

    AttachAdapterTask(StickerAddActivity activity) {
        this.activity = activity;
    }
}
