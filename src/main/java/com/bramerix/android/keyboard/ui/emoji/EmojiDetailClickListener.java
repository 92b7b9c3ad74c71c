/*
 * Handles a tap on a cell's preview image by passing the cell's theme to the adapter's listener
 * with openStore false; in EmojiFragment that opens the theme's detail bottom sheet.
 */
package com.bramerix.android.keyboard.ui.emoji;

import android.view.View;

final class EmojiDetailClickListener implements View.OnClickListener {
  final EmojiStoreAdapter adapter;
  final int position;
  final com.bramerix.android.keyboard.theme.ThemeInfo theme;

  EmojiDetailClickListener(EmojiStoreAdapter adapter, int position, com.bramerix.android.keyboard.theme.ThemeInfo theme) {
    this.adapter = adapter;
    this.position = position;
    this.theme = theme;
  }

  @Override
  public final void onClick(View v) {
    adapter.listener.onInfoSelected(theme, false);
  }
}
