package com.bramerix.android.keyboard.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.bramerix.android.keyboard.R;

import java.io.File;
import java.util.List;

/** Sharing and saving the app's images, and sharing the app itself. */
public final class GifFileUtils {

    /** Offers the app's store link to any app that sends text. */
    public static void shareApp(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.vivi_app_name)
                + " https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(send, context.getString(R.string.sticker_share))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Shows an image (a GIF or a still) in the viewer the user picks. */
    public static void openGif(Context context, File file) {
        Uri uri = FileProvider.getUriForFile(context, context.getString(R.string.file_authority), file);
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The activities that take an image sent to them. */
    public static List<ResolveInfo> queryShareTargets(Context context) {
        return context.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_SEND).setType("image/*"), 0);
    }

    /** Copies an image into the shared Pictures folder. */
    public static void saveImage(Context context, File file) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File copy = new File(dir, file.getName());
        FileUtils.copyRecursively(file, copy);
        Toast.makeText(context, copy.exists() ? R.string.sticker_saved : R.string.sticker_save_failed, Toast.LENGTH_SHORT).show();
    }
}
