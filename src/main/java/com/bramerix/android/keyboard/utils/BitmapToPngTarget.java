/*
 * Glide target that saves a loaded bitmap as a PNG in a new glide_copy file and passes that file
 * to the callback. If writing throws, the callback gets the fallback file instead. The bitmap is
 * recycled in the finally block after the callback on both paths, so it must not be used once this
 * method returns.
 */
package com.bramerix.android.keyboard.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class BitmapToPngTarget extends SimpleTarget {

    final GifFileUtils.FileCallback listener;
    final File fallbackFile;

    BitmapToPngTarget(GifFileUtils.FileCallback listener, File fallbackFile) {
        super();
        this.listener = listener;
        this.fallbackFile = fallbackFile;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        final Bitmap bitmap = (Bitmap) resource;
        FileOutputStream fileOutputStream = null;
        final File file = FileDirs.createGlideCopyFile(".png");
        try {
            fileOutputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 50 does not reduce image quality.
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, fileOutputStream);
            if (listener != null) {
                listener.onFileReady(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFileReady(fallbackFile);
            }
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }
}
