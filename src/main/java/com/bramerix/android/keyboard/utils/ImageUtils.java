/*
 * Image helpers: a light-or-dark test for drawables, rendering a drawable to a bitmap, and
 * content-resolver calls that turn a media Uri into a file path or save its image to MediaStore.
 * isDarkDrawable renders through drawableToBitmap, takes Palette's dominant swatch and classifies
 * it with isDarkColor. The resolver methods return null instead of throwing when a query or stream
 * fails.
 */
package com.bramerix.android.keyboard.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.graphics.Palette;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ImageUtils {

    /**
     * Answers dark (true) for a null drawable, a missing swatch or any error. A drawable with no
     * positive intrinsic size is drawn instead from a new constant-state copy onto a 10x10 bitmap.
     */
    public static boolean isDarkDrawable(Drawable myDrawable) {
        if (myDrawable == null) {
            return true;
        }
        try {
            Bitmap myBitmap = drawableToBitmap(myDrawable);

            if (myBitmap != null) {
                Palette palette = Palette.from(myBitmap).generate();
                Palette.Swatch swatch = palette.getDominantSwatch();
                // Recycling is done once Palette has read the bitmap; only the swatch's RGB is
                // used afterwards.
                myBitmap.recycle();
                if (swatch != null) {
                    return isDarkColor(swatch.getRgb());
                }
            } else if (myDrawable.getConstantState() != null) {
                Drawable anotherDrawable = myDrawable.getConstantState().newDrawable();
                myBitmap = Bitmap.createBitmap(10, 10, anotherDrawable.getOpacity() != PixelFormat.OPAQUE
                    ? Bitmap.Config.ARGB_8888
                    : Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(myBitmap);
                anotherDrawable.setBounds(0, 0, 10, 10);
                anotherDrawable.draw(canvas);

                if (myBitmap != null) {
                    Palette palette = Palette.from(myBitmap).generate();
                    Palette.Swatch swatch = palette.getDominantSwatch();
                    myBitmap.recycle();
                    if (swatch != null) {
                        return isDarkColor(swatch.getRgb());
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return true;
    }

    /**
     * Weights red, green and blue by 0.299, 0.587 and 0.114 and calls a colour dark when the
     * inverse exceeds or equals 0.5. Grey 127 gives 1 - 127/255 ≈ 0.502, which is dark. Grey 128
     * gives ≈ 0.498, which is light, and white gives 0.
     */
    private static boolean isDarkColor(int color) {
        double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        double dark = 1.0 - luminance / 255.0;
        return dark >= 0.5;
    }

    /**
     * Returns null when either intrinsic dimension is zero or negative. Translucent drawables get
     * ARGB_8888 to keep alpha, opaque ones RGB_565. The given drawable's bounds are changed to its
     * intrinsic size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {

        int width  = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        if (width <= 0 || height <= 0) {
            return null;
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height,
            drawable.getOpacity() != PixelFormat.OPAQUE
                ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);

        drawable.setBounds(0, 0, width, height);

        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Returns the first row's _data value, or null for a null or empty cursor or a failed query.
     * The cursor is closed in every case.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = { column };

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                null);
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }


    /**
     * Returns null when the Uri has no authority or opening or decoding fails. Otherwise it
     * inserts the decoded bitmap titled "Title" and returns the new item's Uri string.
     */
    public static String saveImageToMediaStore(Context context, Uri uri) {
        if (uri.getAuthority() == null) {
            return null;
        } else {
            InputStream input = null;
            try {
                input = context.getContentResolver().openInputStream(uri);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            try {
                Bitmap bitmap = BitmapFactory.decodeStream(input);

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
                return Uri.parse(path).toString();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException ignore) {
                        ignore.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Get the _data column of the first row for a Uri, with a leading
     * "file:///" removed.
     *
     * @param context The context.
     * @param contentUri The Uri to query.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {

        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String result = cursor.getString(column_index);
            result = !TextUtils.isEmpty(result) ? result.replace("file:///", "") : result;
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

}
