/*
 * Gives a sticker cell press feedback: its image shrinks to 90% on touch down and returns to full
 * size on release or cancel, each in a 50 ms animation.
 */
package com.bramerix.android.keyboard.quicktext.sticker;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;

final class ScaleTouchListener implements View.OnTouchListener {
  final StickerGridAdapter adapter;
  final StickerGridAdapter.StickerViewHolder viewHolder;

  ScaleTouchListener(StickerGridAdapter adapter, StickerGridAdapter.StickerViewHolder viewHolder) {
    this.adapter = adapter;
    this.viewHolder = viewHolder;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    switch (motionEvent.getAction()) {
      case MotionEvent.ACTION_DOWN:
        ObjectAnimator animMinusX = ObjectAnimator.ofFloat(viewHolder.image, "scaleX", new float[]{0.9f});
        animMinusX.setDuration(50);
        ObjectAnimator animMinusY = ObjectAnimator.ofFloat(viewHolder.image, "scaleY", new float[]{0.9f});
        animMinusY.setDuration(50);
        AnimatorSet animatorSets = new AnimatorSet();
        // Playing both axes together keeps the shrink uniform.
        animatorSets.play(animMinusX).with(animMinusY);
        animatorSets.start();
        break;
      // Up falls through to cancel so a finger slid off the cell still restores the scale.
      case MotionEvent.ACTION_UP:
        ; // fall through
      case MotionEvent.ACTION_CANCEL:
        ObjectAnimator aniMaxX = ObjectAnimator.ofFloat(viewHolder.image, "scaleX", new float[]{1f});
        aniMaxX.setDuration(50);
        ObjectAnimator aniMaxY = ObjectAnimator.ofFloat(viewHolder.image, "scaleY", new float[]{1f});
        aniMaxY.setDuration(50);
        AnimatorSet animatorSets1 = new AnimatorSet();
        animatorSets1.play(aniMaxX).with(aniMaxY);
        animatorSets1.start();
    }
    // Returning false leaves the event unconsumed, so the view still runs its own handling and the
    // click listener set in onBindViewHolder fires.
    return false;
  }
}
