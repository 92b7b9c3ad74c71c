/*
 * Starts a drag of a row in the sticker add screen as soon as a finger touches it, by handing that
 * row's holder to the adapter's drag listener.
 */
package com.bramerix.android.keyboard.ui.sticker;

import android.view.MotionEvent;
import android.view.View;

final class StickerAddDragTouchListener implements View.OnTouchListener {
    private final StickerAddActivity.StickerAddAdapter adapter;
    private final StickerAddActivity.StickerAddAdapter.StickerAddViewHolder holder;

    StickerAddDragTouchListener(StickerAddActivity.StickerAddAdapter adapter, StickerAddActivity.StickerAddAdapter.StickerAddViewHolder viewHolder) {
        this.adapter = adapter;
        holder = viewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the first touch of a gesture counts, and nothing happens while no drag listener is
        // set.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && adapter.dragListener != null) {
            adapter.dragListener.onStartDrag(this.holder);
        }
        // Returning false leaves the touch unconsumed, so the view's other handlers still receive
        // the event.
        return false;
    }
}
