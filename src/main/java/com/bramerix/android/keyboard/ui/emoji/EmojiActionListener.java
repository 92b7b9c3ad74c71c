/*
 * Routes a toggle from the detail dialog's button: apply true applies the theme package, and false
 * opens its store page.
 */
package com.bramerix.android.keyboard.ui.emoji;

import com.bramerix.android.keyboard.listener.OnNameToggleListener;

final class EmojiActionListener implements OnNameToggleListener {
  final EmojiFragment fragment;

  EmojiActionListener(EmojiFragment emojiFragment) {
    this.fragment = emojiFragment;
  }

  @Override
  public final void onToggle(String packageName, boolean apply) {
    if (apply) {
      fragment.applyTheme(packageName);
    } else {
      fragment.openStorePage(packageName);
    }
  }
}
