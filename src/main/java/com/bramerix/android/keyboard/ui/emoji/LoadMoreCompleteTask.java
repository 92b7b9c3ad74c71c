/*
 * Runnable that tells the fragment's recycler view its load-more pass has finished; it is meant
 * for posting to a handler.
 */
package com.bramerix.android.keyboard.ui.emoji;

final class LoadMoreCompleteTask implements Runnable
{
  final EmojiFragment fragment;

  LoadMoreCompleteTask(final EmojiFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void run()
  {
    fragment.recyclerView.loadMoreComplete();
  }
}
