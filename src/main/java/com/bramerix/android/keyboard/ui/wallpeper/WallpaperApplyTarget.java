/*
 * Glide target that receives the decoded bitmap, writes it as the device wallpaper and reports the
 * outcome with a short toast. A failed image load and an IOException from WallpaperManager both
 * end in the same failure message. The toasts use the application context, so they do not depend
 * on the fragment still being attached.
 */
package com.bramerix.android.keyboard.ui.wallpeper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bramerix.android.keyboard.AnyApplication;
import com.bramerix.android.keyboard.R;

import java.io.IOException;

final class WallpaperApplyTarget extends SimpleTarget {
    final WallpaperApplyListener listener;
    final WallpaperManager manager;

    WallpaperApplyTarget(WallpaperApplyListener listener, WallpaperManager manager) {
        this.listener = listener;
        this.manager = manager;
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        // The cast holds because the request was built with asBitmap().
        Bitmap bitmap = ((Bitmap) resource);
        try {
            // setBitmap can throw IOException, so the success toast shows only after it returns.
            manager.setBitmap(bitmap);
            Toast.makeText(AnyApplication.getContext(), R.string.apply_notification, Toast
                    .LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(AnyApplication.getContext(), R.string.apply_fail, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        // The parent's handling runs first, then the user sees the failure toast.
        super.onLoadFailed(errorDrawable);
        Toast.makeText(AnyApplication.getContext(), R.string.apply_fail, Toast.LENGTH_SHORT).show();
    }
}
