package com.bramerix.android.keyboard.ui.emoji;

import okhttp3.ac;
import okhttp3.af;
import okhttp3.ag;

final class EmojiFetchRunnable implements Runnable {
  final EmojiFragment fragment;
  final ac client;
  final int attempts;

  EmojiFetchRunnable(EmojiFragment emojiFragment, ac client1) {
    this.fragment = emojiFragment;
    this.client = client1;
    this.attempts = 0;
  }

  @Override
  public final void run() {
    try {
      ag request = new ag.a().a("https://www.keyboard.example/api/v1/emojis").a();
      af call = af.a(client, request, false);

      call.a(new EmojiListCallback(this));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
