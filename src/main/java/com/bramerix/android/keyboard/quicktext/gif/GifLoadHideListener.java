package com.bramerix.android.keyboard.quicktext.gif;

import android.view.View;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

final class GifLoadHideListener implements RequestListener {

  final GifPanel owner;

  final GifPanel.GifViewHolder holder;

  @Override
  public final boolean a(Object resource) {
    holder.progress.setVisibility(View.GONE);
    return false;
  }

  @Override
  public final boolean a(GlideException e) {
    holder.progress.setVisibility(View.GONE);
    return false;
  }

  GifLoadHideListener(GifPanel o, GifPanel.GifViewHolder h) {
    super();
    owner = o;
    holder = h;
  }
}
