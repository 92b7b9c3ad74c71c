package com.bramerix.android.keyboard.utils;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.f.f;
import com.bumptech.glide.load.engine.GlideException;

public final class GlideProgressTextListener implements f {
    final ProgressBar progressBar;
    final TextView textView;

    public GlideProgressTextListener(ProgressBar bar, TextView textView) {
        progressBar = bar;
        this.textView = textView;
    }

    @Override
    public final boolean a(GlideException exception) {
        progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public final boolean a(Object resource) {
        progressBar.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
        return false;
    }
}
