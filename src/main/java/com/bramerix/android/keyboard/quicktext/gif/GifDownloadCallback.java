/*
 * Download listener for a GIF panel: a successful download needs no action, and a failed one hands
 * its URL to the panel's fallback share.
 */
package com.bramerix.android.keyboard.quicktext.gif;

import com.bramerix.android.keyboard.utils.GifFileUtils;

final class GifDownloadCallback implements GifFileUtils.GifDownloadListener {

  final GifPanel owner;

  @Override
  public final void onComplete() {
  }

  @Override
  public final void onFailed(String gifUrl) {
    owner.shareGifFallback(gifUrl);
  }

  GifDownloadCallback(GifPanel o) {
    super();
    owner = o;
  }
}
