/*
 * Refresh listener whose onRefresh does nothing, so a pull-to-refresh gesture on the emoji list
 * starts no reload.
 */
package com.bramerix.android.keyboard.ui.emoji;

import com.bramerix.android.keyboard.view.xrecyclerview.XRecyclerViewFix;

final class NoOpRefreshListener implements XRecyclerViewFix.RefreshListener
{
  final EmojiFragment fragment;

  NoOpRefreshListener(final EmojiFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onRefresh()
  {
    // NO-OP
  }
}
