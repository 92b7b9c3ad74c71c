/*
 * Glide request listener for a drawable load that hides the item's progress indicator once the
 * load ends, whether it succeeded or failed.
 */
package com.bramerix.android.keyboard.quicktext.gif;

import android.view.View;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

final class GifLoadHideListener implements RequestListener<Drawable> {

  final GifPanel owner;

  final GifPanel.GifViewHolder holder;

  @Override
  public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource source, boolean first) {
    holder.progress.setVisibility(View.GONE);
    // Returning false lets Glide go on and deliver the image to its target as usual.
    return false;
  }

  @Override
  public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean first) {
    holder.progress.setVisibility(View.GONE);
    // False lets Glide notify the target of the failure as it normally would.
    return false;
  }

  GifLoadHideListener(GifPanel o, GifPanel.GifViewHolder h) {
    super();
    owner = o;
    holder = h;
  }
}
