package com.bramerix.android.keyboard.utils;

import android.content.Context;
import android.content.Intent;

import com.bramerix.android.keyboard.R;

/**
 * Sharing from the app.
 */
public final class GifFileUtils {

    /** Offers the app's store link to the apps that share text. */
    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.vivi_app_name)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
