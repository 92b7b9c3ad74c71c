package com.bramerix.android.keyboard.quicktext.gif;

import com.bramerix.android.keyboard.utils.GifFileUtils;

final class GifDownloadCallback implements GifFileUtils.GifDownloadListener {

  final GifPanel owner;

  @Override
  public final void onDownloadSucceeded() {
  }

  @Override
  public final void onDownloadFailed(String gifUrl) {
    owner.sendText(gifUrl);
  }

  GifDownloadCallback(GifPanel o) {
    super();
    owner = o;
  }
}
