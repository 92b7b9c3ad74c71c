/*
 * Click handler for the GIF search button, forwarding each click to
 * QuickTextPagerView.sendGifSearchKey with the stored input method.
 */
package com.bramerix.android.keyboard.quicktext;

import android.view.View;

import com.android.inputmethod.latin.LatinIME;

final class GifSearchClickListener
 implements View.OnClickListener
{
  private final LatinIME ime;

  GifSearchClickListener(LatinIME paramLatinIME)
  {
    this.ime = paramLatinIME;
  }

  public final void onClick(View paramView)
  {
    QuickTextPagerView.sendGifSearchKey(this.ime);
  }
}
