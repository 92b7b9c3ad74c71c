/*
 * Runs one second after a package tap; it records the emoji screen as shown and sets the
 * quick-text item position to 1.
 */
package com.bramerix.android.keyboard.ui.emoji;

import com.bramerix.android.keyboard.utils.AppPreferences;

final class ResetStateTask implements Runnable
{
  final EmojiPackageFragment fragment;

  ResetStateTask(final EmojiPackageFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void run()
  {
    AppPreferences.markEmojiShown();
    AppPreferences.setQuickTextShowItemPos(1);
  }
}
