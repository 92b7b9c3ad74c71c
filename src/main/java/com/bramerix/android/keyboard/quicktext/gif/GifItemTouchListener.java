/*
 * Forwards every touch on a GIF item to GifPanel.animateScale and returns its result, which
 * decides whether the event is consumed.
 */
package com.bramerix.android.keyboard.quicktext.gif;

import android.view.MotionEvent;
import android.view.View;

final class GifItemTouchListener implements View.OnTouchListener {

  private final GifPanel.GifViewHolder holder;

  GifItemTouchListener(GifPanel.GifViewHolder h) {
    super();
    holder = h;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    return GifPanel.animateScale(holder, event);
  }
}
