/*
 * Sends the tapped sticker file to the editor the keyboard is typing into. It first queues a
 * message that shows the cell's progress bar after two seconds; StickerDownloadListener cancels it
 * when the send ends. The file must exist and be a regular file; otherwise nothing is sent.
 */
package com.bramerix.android.keyboard.quicktext.sticker;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.android.inputmethod.latin.LatinIME;
import com.bumptech.glide.RequestManager;
import com.crashlytics.android.Crashlytics;
import com.bramerix.android.keyboard.utils.GifFileUtils;
import com.bramerix.android.keyboard.utils.CommitGifToEditor;
import com.bramerix.android.keyboard.utils.ShareImageToApp;

import java.io.File;

final class StickerItemClickListener implements View.OnClickListener {
  private final StickerGridAdapter adapter;
  private final StickerGridAdapter.StickerViewHolder viewHolder;
  private final int position;

  @Override
  public final void onClick(View view) {
    StickerGridAdapter gridAdapter = adapter;
    StickerGridAdapter.StickerViewHolder holder = viewHolder;
    int index = position;
    Message message = new Message();
    // what 1 and a View obj are what ShowViewHandler acts on; the same message object is handed to
    // the listener so it can remove it.
    message.what = 1;
    message.obj = holder.progressBar;
    gridAdapter.handler.sendMessageDelayed(message, 2000L);
    Context context = gridAdapter.context;
    RequestManager manager = gridAdapter.requestManager;
    EditorInfo info = gridAdapter.editorInfo;
    InputConnection inputConnection = gridAdapter.latinIme.getCurrentInputConnection();
    LatinIME ime = gridAdapter.latinIme;
    File file = gridAdapter.files.get(index);
    GifFileUtils.GifDownloadListener listener = new StickerDownloadListener(gridAdapter, message, holder);
    if (file != null && file.exists() && file.isFile()) {
      try {
        // Editors whose package GifFileUtils does not support get the failure toast and no send.
        if (!GifFileUtils.isAppSupported(context, info.packageName)) {
          listener.onFailed(file.getPath());
          return;
        }
        // WeChat receives the sticker as a file path
        if (info.packageName.equals("com.tencent.mm")) {
          // For this package the absolute path is committed as text, in one batch edit.
          inputConnection.beginBatchEdit();
          inputConnection.commitText(file.getAbsolutePath(), 1);
          inputConnection.endBatchEdit();
          return;
        }
        // Editors that accept committed content get the image through CommitGifToEditor; the rest
        // go through ShareImageToApp.
        if (GifFileUtils.canCommitContent(info)) {
          GifFileUtils.sendImage(context, file, manager, new CommitGifToEditor(context, inputConnection, info, listener, file));
          return;
        }
        GifFileUtils.sendImage(context, file, manager, new ShareImageToApp(context, info, listener));
        return;
      } catch (Exception e) {
        e.printStackTrace();
        try {
          Crashlytics.logException(e);
        } catch (Exception e1) {
          // reporting failures are ignored
        }
        // Any exception in the send path is reported, then ends as a failure toast when the IME is
        // present.
        if (ime != null) {
          listener.onFailed(file.getPath());
        }
        return;
      }
    }
    return;
  }

  StickerItemClickListener(StickerGridAdapter adapter, StickerGridAdapter.StickerViewHolder viewHolder, int position) {
    this.adapter = adapter;
    this.viewHolder = viewHolder;
    this.position = position;
  }
}
