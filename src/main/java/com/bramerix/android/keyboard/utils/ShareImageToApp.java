/*
 * Callback that sends a ready image file straight to the app that owns the current text field. It
 * searches the share targets from GifFileUtils.queryShareTargets for the first activity whose
 * package equals EditorInfo.packageName. It then starts an ACTION_SEND to that exact component,
 * carrying a FileProvider content URI. The listener's onComplete is called only when such a target
 * was found and started; otherwise nothing is reported.
 */
package com.bramerix.android.keyboard.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.inputmethod.EditorInfo;

import com.bramerix.android.keyboard.R;

import java.io.File;
import java.util.List;

public final class ShareImageToApp implements GifFileUtils.FileCallback {

    private final Context context;
    private final EditorInfo editorInfo;
    private final GifFileUtils.GifDownloadListener listener;

    public ShareImageToApp(Context context, EditorInfo editorInfo, GifFileUtils.GifDownloadListener listener) {
        this.context = context;
        this.editorInfo = editorInfo;
        this.listener = listener;
    }

    @Override
    public void onFileReady(File file) {
        boolean processOk;

        List<ResolveInfo> resolveInfos = GifFileUtils.queryShareTargets(context);
        if (!MiscUtils.isListEmpty(resolveInfos)) {
            // 找到属于当前输入框所在应用的分享入口
            ResolveInfo targetInfo = null;
            for (ResolveInfo resolveInfo : resolveInfos) {
                // The first match wins. A null editor package never matches, because equals(null)
                // is false.
                if (resolveInfo.activityInfo.packageName.equals(editorInfo.packageName)) {
                    targetInfo = resolveInfo;
                    break;
                }
            }
            if (targetInfo != null) {
                Uri localUri = FileProvider.getUriForFile(context, context.getString(R.string.file_authority), file);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, localUri);
                intent.setPackage(editorInfo.packageName);
                final ComponentName componentName = new ComponentName(targetInfo.activityInfo.packageName, targetInfo.activityInfo.name);
                intent.setComponent(componentName);
                // The activity is started from the given Context, and a new task is required
                // whenever that context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                processOk = true;
            } else {
                processOk = false;
            }
        } else {
            processOk = false;
        }

        if (processOk && listener != null) {
            listener.onComplete();
        }
    }
}
