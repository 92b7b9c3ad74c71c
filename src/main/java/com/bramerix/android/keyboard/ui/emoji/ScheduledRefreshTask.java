/*
 * Asks the host to reset, then sends message 1 to the fragment's handler after 500 ms.
 */
package com.bramerix.android.keyboard.ui.emoji;

final class ScheduledRefreshTask implements Runnable
{
  final EmojiFragment fragment;

  ScheduledRefreshTask(final EmojiFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void run()
  {
    fragment.callback.onReset();
    fragment.handler.sendEmptyMessageDelayed(1, 500);
  }
}
