/*
 * Runs on the UI thread once the adapter is built. It attaches the adapter to the list, creates
 * the touch helper that handles drag sorting, and connects the adapter's drag listener to that
 * helper.
 */
package com.bramerix.android.keyboard.ui.sticker.local;

import android.support.v7.widget.helper.ItemTouchHelper;

final class AttachAdapterTask implements Runnable {
    final LoadAdapterTask loadTask;

    AttachAdapterTask(LoadAdapterTask loadAdapterTask) {
        this.loadTask = loadAdapterTask;
    }

    @Override
    public final void run() {
        this.loadTask.recyclerView.setAdapter(this.loadTask.fragment.adapter);
        this.loadTask.fragment.touchHelper = new ItemTouchHelper(new StickerTouchCallback(this.loadTask.fragment.adapter));
        this.loadTask.fragment.touchHelper.attachToRecyclerView(this.loadTask.recyclerView);
        // The drag listener is set last, so touchHelper already exists when the listener calls it.
        this.loadTask.fragment.adapter.dragListener = new LocalDragListener(this);
    }
}
