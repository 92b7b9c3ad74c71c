/*
 * Hides a cell's progress bar; StickerDownloadListener posts it to the main-looper handler after a
 * successful send.
 */
package com.bramerix.android.keyboard.quicktext.sticker;

import android.view.View;

final class HideProgressRunnable implements Runnable {
  private final StickerGridAdapter.StickerViewHolder viewHolder;

  @Override
  public final void run() {
    viewHolder.progressBar.setVisibility(View.GONE);
  }

  HideProgressRunnable(StickerGridAdapter.StickerViewHolder viewHolder) {
    this.viewHolder = viewHolder;
  }
}
