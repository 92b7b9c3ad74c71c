/*
 * Callback that inserts a finished GIF into the current text field through the input method
 * content-commit API. The file passed to onFileReady is exposed as a content URI under the app's
 * FileProvider authority and described with the image/gif MIME type. It is then committed on the
 * stored InputConnection, using the permission flags that GifFileUtils.grantUriPermissions returns
 * for the stored EditorInfo. The download listener's onComplete runs after the commit, whatever
 * commitContent returns.
 */
package com.bramerix.android.keyboard.utils;

import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.bramerix.android.keyboard.R;

import java.io.File;

public final class CommitGifToEditor implements GifFileUtils.FileCallback {

    final Context context;
    final InputConnection connection;
    final EditorInfo info;
    final GifFileUtils.GifDownloadListener listener;
    final File file;

    public CommitGifToEditor(Context context, InputConnection connection, EditorInfo info, GifFileUtils.GifDownloadListener listener, File file) {
        this.context = context;
        this.connection = connection;
        this.info = info;
        this.listener = listener;
        this.file = file;
    }

    @Override
    public void onFileReady(File file) {
        final Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        // The receiving app reads the image through this provider URI, not through a file path.
        final Uri localUri = FileProvider.getUriForFile(context, context.getString(R.string.file_authority), file);
        final String[] descriptions = new String[]{"image/gif"};
        sharingIntent.setType("text/plain");
        sharingIntent.setType("image/*");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));

        ClipDescription description;
        description = new ClipDescription("a gif", descriptions);
        final android.view.inputmethod.InputContentInfo contentInfoCompat = new android.view.inputmethod.InputContentInfo(localUri, description);
        connection.commitContent(contentInfoCompat, GifFileUtils.grantUriPermissions(context, localUri, info), null);

        if (listener != null) {
            listener.onComplete();
        }
    }
}
