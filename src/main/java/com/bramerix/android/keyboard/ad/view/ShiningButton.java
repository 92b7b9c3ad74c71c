/*
 * Draws a button whose background loops an animation: a plain color frame held for one second,
 * then twenty 30 ms frames that slide a shine drawable across the button. The constructor reads
 * the color, shine and shine width from styled attributes. The frames are built once the button
 * first gets a nonzero width, and the animation stops when the view leaves the window.
 */
package com.bramerix.android.keyboard.ad.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.crashlytics.android.Crashlytics;
import com.bramerix.android.keyboard.R;

public class ShiningButton extends Button {

  private AnimationDrawable animation;
  private Drawable shine;
  private int shineWidth;
  private Drawable background;

  public ShiningButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray typedArray =
        context.getTheme()
            .obtainStyledAttributes(attrs,
                R.styleable.ShiningButton, 0, 0);
    try {
      // When the attributes are absent, the background is transparent white and the shine is 100
      // px wide.
      final int color =typedArray.getColor(
          R.styleable.ShiningButton_shineBackground,0x00ffffff);
      shine = typedArray.getDrawable(R.styleable.ShiningButton_shine);
      shineWidth = typedArray.getDimensionPixelSize(R.styleable.ShiningButton_shineWidth, 100);
      background = new ColorDrawable(color);
    } catch (Exception e) {
      try {
        Crashlytics.logException(e);
      } catch (Exception ignored) {
      }
    } finally {
      typedArray.recycle();
    }
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Frames are built only on the first sizing, from width zero to nonzero, so later resizes keep
    // the existing frames.
    if (w == 0 || oldw != 0) {
      return;
    }

    animation = new AnimationDrawable();
    animation.addFrame(background, 1000);
    final int width = getWidth();
    final int frameCount = 20;
    for (int i = 0; i < frameCount; ++i) {

      LayerDrawable layer = new LayerDrawable(new Drawable[] { background, shine });
      // The shine's left edge slides from -shineWidth to width. For example, with width 200 and
      // shineWidth 100, frame 0 insets left -100 and right 200, placing the shine just off the
      // left edge. Frame 19 insets left 200 and right -100, placing it just off the right edge.
      float f = 1.f * i * (shineWidth + width) / (frameCount - 1);
      int shineWidthOffset = (int) (f - shineWidth);
      // buttonWidth - shineWidthOffset = shineWidth + offsetRight;
      int offsetRight = width - shineWidth - shineWidthOffset;
      layer.setLayerInset(1, shineWidthOffset, 0, offsetRight, 0);
      animation.addFrame(layer, 30);
    }
    super.setBackground(animation);
    animation.start();
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (animation != null) {
      animation.stop();
    }
  }
}
