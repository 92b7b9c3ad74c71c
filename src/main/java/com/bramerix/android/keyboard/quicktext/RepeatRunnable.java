/*
 * Repeats the backspace code while the key is held: each run sends code -5 and reposts itself 100
 * ms later on the owner's handler, until it is removed or ime is null.
 */
package com.bramerix.android.keyboard.quicktext;

final class RepeatRunnable
 implements Runnable
{
  final QuickTextKeyListener owner;

  RepeatRunnable(QuickTextKeyListener paramQuickTextKeyListener)
  {
    this.owner = paramQuickTextKeyListener;
  }

  public final void run()
  {
    if (this.owner.ime != null)
    {
      this.owner.ime.onCodeInput(-5, -1, -1, false);
      this.owner.repeatHandler.postDelayed(this.owner.repeatRunnable, 100L);
    }
  }
}
