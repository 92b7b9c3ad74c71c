/*
 * Hides the search input and dims the floating icons of the host screen whenever the list scrolls
 * more than 20 pixels vertically in one step.
 */
package com.bramerix.android.keyboard.ui.sticker.local;

import android.support.v7.widget.RecyclerView;

final class LocalScrollListener extends RecyclerView.OnScrollListener {
    final LocalStickerFragment fragment;

    LocalScrollListener(LocalStickerFragment localStickerFragment) {
        this.fragment = localStickerFragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Either direction counts: a dy of 25 or -25 triggers this, but 20 does not.
        if (Math.abs(dy) > 20) {
            this.fragment.listener.hideSearchInput();
            this.fragment.listener.dimFloatingIcons();
        }
    }
}
