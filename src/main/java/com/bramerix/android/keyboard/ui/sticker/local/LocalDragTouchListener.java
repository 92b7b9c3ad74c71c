/*
 * Starts a drag of a local sticker row as soon as its sort handle is touched, by passing the row's
 * holder to the adapter's drag listener.
 */
package com.bramerix.android.keyboard.ui.sticker.local;

import android.view.MotionEvent;
import android.view.View;

final class LocalDragTouchListener implements View.OnTouchListener {
    final LocalStickerFragment.LocalStickerAdapter adapter;
    final LocalStickerFragment.LocalStickerViewHolder viewHolder;

    LocalDragTouchListener(LocalStickerFragment.LocalStickerAdapter localStickerAdapter, LocalStickerFragment.LocalStickerViewHolder localStickerViewHolder) {
        this.adapter = localStickerAdapter;
        this.viewHolder = localStickerViewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // dragListener stays null until AttachAdapterTask sets it, and touches made before then
        // start no drag.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && this.adapter.dragListener != null) {
            this.adapter.dragListener.onStartDrag(this.viewHolder);
        }
        // Returning false leaves the touch unconsumed for the view's other handlers.
        return false;
    }
}
