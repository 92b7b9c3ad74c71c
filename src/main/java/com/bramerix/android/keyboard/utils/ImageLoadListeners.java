package com.bramerix.android.keyboard.utils;

import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.f.f;
import com.bumptech.glide.load.engine.GlideException;

public final class ImageLoadListeners {

    public static final class HideProgressListener implements f {
        final ProgressBar progressBar;
        public HideProgressListener(ProgressBar bar) {
            progressBar = bar;
        }

        @Override
        public final boolean a(Object resource) {
            progressBar.setVisibility(View.GONE);
            return false;
        }

        @Override
        public final boolean a(GlideException exception) {
            progressBar.setVisibility(View.GONE);
            return false;
        }
    }
}
