/*
 * Ends the loading state of an image request: the progress bar is hidden on success or failure,
 * and the text view becomes visible only on success.
 */
package com.bramerix.android.keyboard.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class GlideProgressTextListener implements RequestListener<Drawable> {
    final ProgressBar progressBar;
    final TextView textView;

    public GlideProgressTextListener(ProgressBar bar, TextView textView) {
        progressBar = bar;
        this.textView = textView;
    }

    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Failure removes the bar without revealing the text, so the text stays hidden when no
        // image loaded.
        progressBar.setVisibility(View.GONE);
        // False lets Glide still run the target's own failure handling, such as showing an error
        // drawable.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        // Showing the text only here ties it to a successful image load.
        textView.setVisibility(View.VISIBLE);
        // Returning false keeps Glide's default step of passing the drawable to the target for
        // display.
        return false;
    }
}
