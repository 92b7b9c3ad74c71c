/*
 * Glide target that receives a decoded GIF and passes it, with the callback and fallback file, to
 * a GifEncodeTask on the shared TaskExecutor pool. This keeps the frame-by-frame re-encoding off
 * the thread that delivers the resource.
 */
package com.bramerix.android.keyboard.utils;

import android.content.Context;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

final class GifResourceTarget extends SimpleTarget {

    final Context context;
    final GifFileUtils.FileCallback listener;
    final File file;

    GifResourceTarget(Context context, GifFileUtils.FileCallback listener, File file) {
        super();
        this.context = context;
        this.listener = listener;
        this.file = file;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        final GifDrawable gifDrawable = (GifDrawable) resource;
        TaskExecutor.getInstance().getExecutor().execute(new GifEncodeTask(context, gifDrawable, listener, file));
    }
}
