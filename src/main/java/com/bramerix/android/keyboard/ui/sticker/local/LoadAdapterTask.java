/*
 * Builds the local sticker adapter on a worker thread, where its constructor reads the sticker
 * folders. It then hands the attaching step to the UI thread.
 */
package com.bramerix.android.keyboard.ui.sticker.local;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

final class LoadAdapterTask implements Runnable {
    final LocalStickerFragment fragment;
    final RecyclerView recyclerView;

    LoadAdapterTask(LocalStickerFragment localStickerFragment, RecyclerView recyclerView) {
        this.fragment = localStickerFragment;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        Activity activity = this.fragment.getActivity();
        if (activity == null) { // the screen was left before the list was read
            return;
        }
        // The adapter is stored on the fragment before AttachAdapterTask runs, because that task
        // reads it from there.
        this.fragment.adapter = this.fragment.new LocalStickerAdapter(activity);
        activity.runOnUiThread(new AttachAdapterTask(this));
    }
}
