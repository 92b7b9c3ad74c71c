/*
 * Hides the host's search input and dims its floating icons whenever one scroll step moves the
 * grid more than 20 px vertically, in either direction.
 */
package com.bramerix.android.keyboard.ui.emoji;

import android.support.v7.widget.RecyclerView;

final class EmojiScrollListener extends RecyclerView.OnScrollListener
{
  final EmojiPackageFragment fragment;

  EmojiScrollListener(final EmojiPackageFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onScrolled(RecyclerView recyclerView, int dx, int dy)
  {
    super.onScrolled(recyclerView, dx, dy);

    if (Math.abs(dy) > 20)
    {
      fragment.actionListener.hideSearchInput();
      fragment.actionListener.dimFloatingIcons();
    }
  }
}
