package com.bramerix.android.keyboard.utils;

import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Toast;

import com.bramerix.android.keyboard.R;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;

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

    /** Whether the app can be sent an image: it has an activity that takes one. */
    public static boolean isAppSupported(Context context, String packageName) {
        for (ResolveInfo target : queryShareTargets(context)) {
            if (target.activityInfo.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the editor takes GIF images straight from the keyboard (commitContent). */
    public static boolean canCommitContent(EditorInfo info) {
        if (info.contentMimeTypes != null) {
            for (String mimeType : info.contentMimeTypes) {
                if (ClipDescription.compareMimeTypes("image/gif", mimeType)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Copies the image where the FileProvider hands it out and gives the copy to the callback. */
    public static void sendImage(Context context, File file, RequestManager manager, FileCallback callback) {
        File copy = FileUtils.copyToImageCache(context, file, file.getName());
        if (copy != null) {
            callback.onFileReady(copy);
        }
    }

    /** The flag that lets the editor's app read the uri, for commitContent or an intent (the same value for both). */
    public static int grantUriPermissions(Context context, Uri uri, EditorInfo info) {
        return InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION;
    }

    /** The downloaded file of a GIF url, or null when it wasn't downloaded. */
    public static File getCachedFile(Map<String, File> cache, String url) {
        File file = cache.get(url);
        return file != null && file.isFile() ? file : null;
    }

    /** Downloads a GIF url into the app's cache (once) and notes its file in the cache map. */
    public static void download(Context context, String url, Map<String, File> cache, GifDownloadListener listener) {
        if (getCachedFile(cache, url) == null) {
            File file = new File(new File(context.getCacheDir(), "gif"), MiscUtils.md5Upper(url));
            try (InputStream in = new URL(url).openStream()) {
                file.getParentFile().mkdirs();
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                cache.put(url, file);
            } catch (IOException e) {
                e.printStackTrace();
                listener.onFailed(url);
                return;
            }
        }
        listener.onComplete();
    }

    /** Hears whether an image reached the editor. */
    public interface GifDownloadListener {
        void onComplete();

        void onFailed(String path);
    }

    /** Receives the file that is ready to be sent. */
    public interface FileCallback {
        void onFileReady(File file);
    }
}
