/*
 * Creates the activity's StickerAddAdapter, then posts AttachAdapterTask to the UI thread so the
 * list is wired up there.
 */
package com.bramerix.android.keyboard.ui.sticker;

final class AdapterInitTask implements Runnable {
    private final StickerAddActivity activity;

    public final void run() {
        this.activity.adapter = this.activity.new StickerAddAdapter(this.activity);
        this.activity.runOnUiThread(new AttachAdapterTask(this.activity));
    }

    AdapterInitTask(StickerAddActivity activity) {
        this.activity = activity;
    }
}
