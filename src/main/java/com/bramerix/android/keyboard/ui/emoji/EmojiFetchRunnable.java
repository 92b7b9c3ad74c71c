/*
 * Starts the emoji list download. run builds a GET request for the list endpoint and enqueues it
 * on the given OkHttp client, with an EmojiListCallback built from this runnable receiving the
 * result. page is always 0 here.
 */
package com.bramerix.android.keyboard.ui.emoji;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

final class EmojiFetchRunnable implements Runnable {
  final EmojiFragment fragment;
  final OkHttpClient client;
  final int page;

  EmojiFetchRunnable(EmojiFragment emojiFragment, OkHttpClient client) {
    this.fragment = emojiFragment;
    this.client = client;
    this.page = 0;
  }

  @Override
  public final void run() {
    // enqueue returns at once and the request runs on OkHttp's dispatcher threads; an exception
    // while building the request is only printed.
    try {
      Request request = new Request.Builder().url("https://www.keyboard.example/api/v1/emojis").build();
      Call call = client.newCall(request);

      call.enqueue(new EmojiListCallback(this));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
