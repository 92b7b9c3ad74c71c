/*
 * Starts a drag on the given holder through the fragment's touch helper, which it reaches through
 * the attach task that created this listener.
 */
package com.bramerix.android.keyboard.ui.sticker.local;

import android.support.v7.widget.RecyclerView;

final class LocalDragListener implements ItemDragListener {
    final AttachAdapterTask attachTask;

    LocalDragListener(AttachAdapterTask attachAdapterTask) {
        this.attachTask = attachAdapterTask;
    }

    @Override
    public final void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        this.attachTask.loadTask.fragment.touchHelper.startDrag(viewHolder);
    }
}
