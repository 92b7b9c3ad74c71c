/*
 * Click handler for the sticker add button, forwarding each click to
 * QuickTextPagerView.sendStickerAddKey with the stored input method.
 */
package com.bramerix.android.keyboard.quicktext;

import android.view.View;

import com.android.inputmethod.latin.LatinIME;

final class StickerAddClickListener
 implements View.OnClickListener
{
  private final LatinIME ime;

  StickerAddClickListener(LatinIME paramLatinIME)
  {
    this.ime = paramLatinIME;
  }

  public final void onClick(View paramView)
  {
    QuickTextPagerView.sendStickerAddKey(this.ime);
  }
}
