/*
 * Load-more listener that, instead of fetching another page, hides the search input and dims the
 * floating icons through the fragment's callback.
 */
package com.bramerix.android.keyboard.ui.emoji;

import com.bramerix.android.keyboard.view.LoadMoreListener;

final class EmojiListLoadMoreListener extends LoadMoreListener
{
  final EmojiFragment fragment;

  EmojiListLoadMoreListener(final EmojiFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onLoadMore()
  {
    fragment.callback.hideSearchInput();
    fragment.callback.dimFloatingIcons();
  }
}
