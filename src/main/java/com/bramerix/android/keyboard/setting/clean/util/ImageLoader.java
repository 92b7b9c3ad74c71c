package com.bramerix.android.keyboard.setting.clean.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bramerix.android.keyboard.utils.DebugLog;

import java.io.IOException;
import java.io.InputStream;

/** Decodes the boost screens' images from the app's assets. */
public final class ImageLoader {

    public static Bitmap loadBitmap(Context context, String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            DebugLog.log("ImageLoader", assetPath, e);
            return null;
        }
    }
}
