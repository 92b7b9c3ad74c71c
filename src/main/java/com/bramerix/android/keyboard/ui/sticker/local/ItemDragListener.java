/*
 * Callback that a list row uses to ask for a drag to start on its holder.
 */
package com.bramerix.android.keyboard.ui.sticker.local;

import android.support.v7.widget.RecyclerView;

public interface ItemDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
