package com.bramerix.android.keyboard.ui.emoji;

final class DeferredLoadTask implements Runnable
{
  final EmojiFragment fragment;

  DeferredLoadTask(final EmojiFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void run()
  {
    fragment.recyclerView.loadMoreComplete();
  }
}
