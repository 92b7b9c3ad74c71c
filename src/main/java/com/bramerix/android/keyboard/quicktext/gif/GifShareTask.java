/*
 * Shares a cached GIF with the app being edited. The cached file is copied into the image cache,
 * exposed through a FileProvider content URI, and offered through a chooser to that app's
 * activities that send GIFs. When no such activity exists, or any step throws, the URL goes to the
 * panel's fallback share instead. If no cached file is found, nothing happens.
 */
package com.bramerix.android.keyboard.quicktext.gif;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.utils.FileUtils;
import com.bramerix.android.keyboard.utils.GifFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class GifShareTask implements Runnable {

  private final GifPanel owner;

  private final String gifUrl;

  @Override
  public final void run() {
    File file = GifFileUtils.getCachedFile(owner.gifCache, gifUrl);
    if (file != null) {
      try {
        Uri uri = FileProvider.getUriForFile(owner.context, owner.context.getString(R.string.file_authority),
            FileUtils.copyToImageCache(owner.context, file, file.getName()));
        // The returned flags are added to each target intent and to the chooser.
        int permissionFlags = GifFileUtils.grantUriPermissions(owner.context, uri, owner.editorInfo);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/gif");
        List<ResolveInfo> resolveInfos = owner.context.getPackageManager().queryIntentActivities(intent, 0);
        List<Intent> targets = new ArrayList<>();
        // only offer the share targets of the app currently being edited
        for (int i = 0; i < resolveInfos.size(); i++) {
          ResolveInfo info = resolveInfos.get(i);
          String packageName = info.activityInfo.packageName;
          if (packageName.equals(owner.editorInfo.packageName)) {
            // Builds an explicit component intent that carries the stream and is labelled with the
            // activity's own name and icon for the chooser.
            Intent target = new Intent();
            target.setComponent(new ComponentName(packageName, info.activityInfo.name));
            target.setAction(Intent.ACTION_SEND);
            target.setType("image/gif");
            target.putExtra(Intent.EXTRA_STREAM, uri);
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            target.addFlags(permissionFlags);
            targets.add(new LabeledIntent(target, packageName, info.loadLabel(owner.context.getPackageManager()),
                info.icon));
          }
        }
        if (targets.size() == 0) {
          owner.shareGifFallback(gifUrl);
          return;
        }
        // The first target becomes the chooser's main intent, and the full list, including that
        // first target, is also passed as initial intents.
        Intent chooser = Intent.createChooser(targets.get(0), "Share Gif");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS,
            targets.toArray(new Intent[targets.size()]));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        chooser.addFlags(permissionFlags);
        owner.context.startActivity(chooser);
      } catch (Throwable e) {
        e.printStackTrace();
        // Any throwable along the way, from copying the file to starting the activity, falls back
        // to sharing the link.
        owner.shareGifFallback(gifUrl);
      }
    }
  }

  GifShareTask(GifPanel o, String url) {
    super();
    owner = o;
    gifUrl = url;
  }
}
