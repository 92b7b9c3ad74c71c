/*
 * Ends a sticker send for one cell: on either outcome it cancels the pending progress-bar reveal,
 * then posts either a failure toast or a progress-bar hide to the main-looper handler.
 */
package com.bramerix.android.keyboard.quicktext.sticker;

import android.os.Message;

import com.bramerix.android.keyboard.utils.GifFileUtils;

final class StickerDownloadListener implements GifFileUtils.GifDownloadListener {
  final StickerGridAdapter adapter;
  final Message message;
  final StickerGridAdapter.StickerViewHolder viewHolder;

  @Override
  public final void onFailed(String str) {
    // If the delayed reveal already fired, this finds nothing and the posted runnable hides the
    // shown bar.
    adapter.handler.removeMessages(message.what, message.obj);
    adapter.handler.post(new ShowUnsupportedToast(this, viewHolder));
  }

  @Override
  public final void onComplete() {
    adapter.handler.removeMessages(message.what, message.obj);
    adapter.handler.post(new HideProgressRunnable(viewHolder));
  }

  StickerDownloadListener(StickerGridAdapter adapter, Message message, StickerGridAdapter.StickerViewHolder viewHolder) {
    this.adapter = adapter;
    this.message = message;
    this.viewHolder = viewHolder;
  }
}
