package com.bramerix.android.keyboard.ui.emoji;

import android.view.View;

final class ThemeApplyClickListener implements View.OnClickListener {
  final EmojiStoreAdapter adapter;
  final int position;
  final com.bramerix.android.keyboard.theme.ThemeInfo theme;

  ThemeApplyClickListener(EmojiStoreAdapter emojiFragment, int i, com.bramerix.android.keyboard.theme.ThemeInfo theme1) {
    this.adapter = emojiFragment;
    this.position = i;
    this.theme = theme1;
  }

  @Override
  public final void onClick(View v) {
    adapter.listener.onInfoSelected(theme, true);
  }
}
