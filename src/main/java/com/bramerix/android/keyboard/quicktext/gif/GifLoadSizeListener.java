/*
 * Glide listener for GIF loads that hides the progress indicator and, on success, resizes the
 * image view to the panel's GIF width while keeping the GIF's aspect ratio.
 */
package com.bramerix.android.keyboard.quicktext.gif;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

final class GifLoadSizeListener implements RequestListener<GifDrawable> {

  final GifPanel owner;

  final GifPanel.GifViewHolder holder;

  @Override
  public final boolean onResourceReady(GifDrawable drawable, Object model, Target<GifDrawable> target, DataSource source, boolean first) {
    holder.progress.setVisibility(View.GONE);
    // A zero dimension would make the ratio meaningless or divide by zero, so the layout is left
    // unchanged.
    if (drawable.getIntrinsicHeight() == 0 || drawable.getIntrinsicWidth() == 0) {
      return false;
    }
    ViewGroup.LayoutParams lp = holder.image.getLayoutParams();
    lp.width = owner.gifWidth;
    // Multiplying before dividing keeps integer precision; for a width of 300 and a 200 by 100
    // GIF, the height is 300 * 100 / 200 = 150.
    lp.height = owner.gifWidth * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
    holder.image.setLayoutParams(lp);
    return false;
  }

  @Override
  public final boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean first) {
    holder.progress.setVisibility(View.GONE);
    return false;
  }

  GifLoadSizeListener(GifPanel o, GifPanel.GifViewHolder h) {
    super();
    owner = o;
    holder = h;
  }
}
