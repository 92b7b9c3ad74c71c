/*
 * Sends the dialog's image file to one named app on a separate thread. It lists the share targets,
 * takes the first whose package matches, and starts an ACTION_SEND for the file. Nothing happens
 * when the path or package is empty, when no targets come back, or when none matches.
 */
package com.bramerix.android.keyboard.ui.sticker;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.utils.GifFileUtils;
import com.bramerix.android.keyboard.utils.MiscUtils;

import java.io.File;
import java.util.List;

final class ShareIntentThread extends Thread {
    final ShareStickerDialog dialog;
    final String packageName;

    ShareIntentThread(ShareStickerDialog dialog, String packageName) {
        this.dialog = dialog;
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        Context context = this.dialog.getContext();
        String imagePath = this.dialog.imageFile.getPath();
        if (!(TextUtils.isEmpty(imagePath) || TextUtils.isEmpty(packageName))) {
            List<ResolveInfo> shareTargets = GifFileUtils.queryShareTargets(context);
            if (!MiscUtils.isListEmpty(shareTargets)) {
                for (ResolveInfo resolveInfo : shareTargets) {
                    if (resolveInfo.activityInfo.packageName.equals(packageName)) {
                        // The file is exposed through FileProvider under the authority from the
                        // file_authority string, so the receiver gets a content Uri rather than a
                        // raw path.
                        Uri imageUri = FileProvider.getUriForFile(context, context.getString(R.string.file_authority), new File(imagePath));
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        intent.setPackage(packageName);
                        // Naming the matched target's exact component sends the intent straight to
                        // it, with no chooser.
                        intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
                        // FLAG_ACTIVITY_NEW_TASK lets the launch work even when the dialog's
                        // context is not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        // Stops at the first matching target, even if that package offers more
                        // than one.
                        return;
                    }
                }
            }
        }
    }
}
