/*
 * Handles messages on the emoji fragment's handler: a message whose what is 1 records through
 * AppPreferences that emoji were shown, and all other messages are ignored.
 */
package com.bramerix.android.keyboard.ui.emoji;

import android.os.Handler;
import android.os.Message;

import com.bramerix.android.keyboard.utils.AppPreferences;

final class EmojiHandler extends Handler {
  final EmojiFragment fragment;

  EmojiHandler(EmojiFragment emojiFragment) {
    this.fragment = emojiFragment;
  }

  @Override
  public final void handleMessage(Message message) {
    super.handleMessage(message);
    if (message.what == 1) {
      AppPreferences.markEmojiShown();
    }
  }
}
