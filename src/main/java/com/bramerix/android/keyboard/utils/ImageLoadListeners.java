/*
 * Holds a nested Glide listener that removes a progress bar once an image request ends, however it
 * ends.
 */
package com.bramerix.android.keyboard.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListeners {

    /**
     * Static, so it can be created without an outer instance; it keeps nothing but the bar it
     * hides.
     */
    public static final class HideProgressListener implements RequestListener<Drawable> {
        final ProgressBar progressBar;
        public HideProgressListener(ProgressBar bar) {
            progressBar = bar;
        }

        @Override
        public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // The bar is removed with GONE rather than hidden, so it no longer takes up layout
            // space after loading.
            progressBar.setVisibility(View.GONE);
            // False leaves Glide to deliver the drawable to its target as usual.
            return false;
        }

        @Override
        public final boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
            // Hiding on failure as well keeps the bar from spinning forever after a failed load;
            // false lets the target's failure handling run.
            progressBar.setVisibility(View.GONE);
            return false;
        }
    }
}
