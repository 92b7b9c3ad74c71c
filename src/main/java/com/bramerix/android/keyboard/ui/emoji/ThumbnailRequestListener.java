/*
 * Glide callback for a cell thumbnail that sets the download icon's visibility once the image
 * arrives: hidden when the theme's package is installed, shown otherwise. Both callbacks return
 * false, so Glide still puts the result or the error drawable into the target itself.
 */
package com.bramerix.android.keyboard.ui.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bramerix.android.keyboard.utils.MiscUtils;

final class ThumbnailRequestListener implements RequestListener<Drawable> {
  final EmojiStoreAdapter adapter;
  final String packageName;
  final Context context;
  final ImageView imageView;

  ThumbnailRequestListener(EmojiStoreAdapter adapter, String packageName, Context context, ImageView imageView) {
    this.adapter = adapter;
    this.packageName = packageName;
    this.context = context;
    this.imageView = imageView;
  }

  @Override
  public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
    // On failure the icon keeps the GONE state it got during binding, so there is nothing to tap.
    return false;
  }

  @Override
  public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
    // the download icon is hidden once the theme package is installed
    if (packageName != null && MiscUtils.isPackageInstalled(packageName)) {
      imageView.setVisibility(View.GONE);
    } else {
      imageView.setVisibility(View.VISIBLE);
    }
    // Returning false lets Glide set the drawable into the view with the cross-fade requested by
    // the adapter.
    return false;
  }
}
