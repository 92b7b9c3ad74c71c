/*
 * Glide target for a downloaded theme whose file is not on disk yet. When the preview image
 * arrives, it is shown in the tile and DownloadService is started with the theme id.
 */
package com.bramerix.android.keyboard.ui.theme;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bramerix.android.keyboard.addons.base.AddOn;
import com.bramerix.android.keyboard.service.DownloadService;

final class ThemePreviewTarget extends SimpleTarget {
    final ImageView imageView;
    final ThemeAdapter adapter;
    final AddOn item;

    ThemePreviewTarget(ThemeAdapter adapter, ImageView imageView, AddOn item) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.item = item;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        Drawable drawable = (Drawable) resource;
        this.imageView.setImageDrawable(drawable);
        // The download starts only after the preview has loaded; a failed preview load starts
        // nothing from this class.
        Intent intent = new Intent(this.adapter.context, DownloadService.class);
        intent.putExtra("theme_id", item.id);
        this.adapter.context.startService(intent);
    }
}
