/*
 * Forwards each touch on a kaomoji label to KaomojiFlowAdapter.animateScale, whose false result
 * leaves the event to the view so clicks still register.
 */
package com.bramerix.android.keyboard.quicktext.kaomoji;

import android.view.MotionEvent;
import android.view.View;

final class KaomojiTouchListener implements View.OnTouchListener {

  private final KaomojiFlowAdapter.KaomojiViewHolder holder;

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    return KaomojiFlowAdapter.animateScale(holder, event);
  }

  KaomojiTouchListener(KaomojiFlowAdapter.KaomojiViewHolder h) {
    super();
    holder = h;
  }
}
