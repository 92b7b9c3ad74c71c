/*
 * Shows a view on the looper given (the main one in StickerGridAdapter): only a message with what
 * 1 and a View in obj makes that view visible, and other messages are ignored.
 */
package com.bramerix.android.keyboard.quicktext.sticker;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

final class ShowViewHandler extends Handler {
  final StickerGridAdapter adapter;

  ShowViewHandler(StickerGridAdapter adapter, Looper looper) {
    super(looper);
    this.adapter = adapter;
  }

  @Override
  public final void handleMessage(Message message) {
    super.handleMessage(message);
    if (message.what == 1 && (message.obj instanceof View)) {
      ((View) message.obj).setVisibility(View.VISIBLE);
    }
  }
}
