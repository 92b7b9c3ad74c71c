package com.bramerix.android.keyboard.ui.emoji;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;
import com.bramerix.android.keyboard.utils.MiscUtils;

final class ThumbnailRequestListener implements com.bumptech.glide.f.f {
  final ThemeAdapter adapter;
  final String url;
  final Context context;
  final ImageView imageView;

  ThumbnailRequestListener(ThemeAdapter emojiFragment, String url1, Context context1, ImageView imageView1) {
    this.adapter = emojiFragment;
    this.url = url1;
    this.context = context1;
    this.imageView = imageView1;
  }

  @Override
  public final boolean a(GlideException e) {
    return false;
  }

  @Override
  public final boolean a(Object resource) {
    // the download icon is hidden once the theme package is installed
    if (url != null && MiscUtils.isPackageInstalled(url)) {
      imageView.setVisibility(View.GONE);
    } else {
      imageView.setVisibility(View.VISIBLE);
    }
    return false;
  }
}
