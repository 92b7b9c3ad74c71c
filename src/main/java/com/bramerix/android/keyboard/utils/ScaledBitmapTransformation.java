/*
 * Glide transformation that widens images narrower than 1.85:1 by centring them on a wider canvas,
 * capping height at 250 pixels, or 120 for stickers. Every instance is equal to every other,
 * hashes alike and writes the same ID bytes into the disk cache key, so Glide treats them as one
 * transformation.
 */
package com.bramerix.android.keyboard.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.security.MessageDigest;

public final class ScaledBitmapTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
    private static final String ID = "com.bramerix.android.keyboard.utils.ScaledBitmapTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(com.bumptech.glide.load.Key.CHARSET);

    @Override
    protected final Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool, Bitmap toTransform, int outWidth, int outHeight) {
        return scaleBitmap(bitmapPool, toTransform, false);
    }

    public static Bitmap scaleBitmap(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool, Bitmap toTransform, boolean forSticker) {
        if (toTransform == null) return null;

        // Images at least 1.85 times as wide as tall are returned untouched.
        if (toTransform.getHeight() * 1.85f <= toTransform.getWidth()) {
            return toTransform;
        }
        // Example without the sticker flag: 500x500 gives yScale 0.5 and scale 1.1, so a 250x250
        // copy is drawn at x=150 on a 550x250 result. An image of 100x100 gives 220x100 with the
        // image at x=60.
        float scale = 2.2f;
        float yScale = 1.0f;
        if (forSticker && toTransform.getHeight() > 120) {
            yScale = 120f / toTransform.getHeight();
            scale *= yScale;
        } else if ( ! forSticker && toTransform.getHeight() > 250) {
            yScale = 250f / toTransform.getHeight();
            scale *= yScale;
        }

        int outWidth = (int) (toTransform.getWidth() * scale);
        int outHeight = (int) (toTransform.getHeight() * yScale);

        Matrix m = new Matrix();
        m.postScale(yScale, yScale);

        final Bitmap scaledReferenceBitmap = Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), m, false);


        // ARGB_4444 keeps an alpha channel for the side margins the image does not cover.
        Bitmap result = bitmapPool.get(outWidth, outHeight, Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();

        paint.setAntiAlias(true);
        canvas.drawBitmap(scaledReferenceBitmap, (outWidth - scaledReferenceBitmap.getWidth()) / 2, 0f, paint);

        return result;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ScaledBitmapTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
