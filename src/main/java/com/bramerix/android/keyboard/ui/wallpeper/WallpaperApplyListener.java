/*
 * Applies a chosen image as the device wallpaper. Glide decodes the given URL as a bitmap, and a
 * WallpaperApplyTarget writes it through the system WallpaperManager.
 */
package com.bramerix.android.keyboard.ui.wallpeper;

import android.app.WallpaperManager;

import com.bumptech.glide.Glide;
import com.bramerix.android.keyboard.listener.OnNameToggleListener;

final class WallpaperApplyListener implements OnNameToggleListener {
    final WallpaperFragment fragment;

    WallpaperApplyListener(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onToggle(String imageUrl, boolean isOn) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(fragment.getContext());
        // The load runs asynchronously. Success or failure shows up only in the target's
        // callbacks.
        Glide.with(fragment.getContext()).asBitmap().load(imageUrl).into(new WallpaperApplyTarget(this, wallpaperManager));
    }
}
