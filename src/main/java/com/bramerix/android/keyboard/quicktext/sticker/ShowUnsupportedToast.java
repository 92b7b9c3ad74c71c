/*
 * Runs on the adapter's main-looper handler after a send fails: hides the cell's progress bar and
 * shows a short toast, using the adapter's context reached through the listener that posted it.
 */
package com.bramerix.android.keyboard.quicktext.sticker;

import android.view.View;
import android.widget.Toast;

import com.bramerix.android.keyboard.R;

final class ShowUnsupportedToast implements Runnable {
  private final StickerDownloadListener callback;
  private final StickerGridAdapter.StickerViewHolder viewHolder;

  @Override
  public final void run() {
    viewHolder.progressBar.setVisibility(View.GONE);
    Toast.makeText(callback.adapter.context, R.string.the_app_dose_not_support_strickers, Toast.LENGTH_SHORT).show();
  }

  ShowUnsupportedToast(StickerDownloadListener downloadListener, StickerGridAdapter.StickerViewHolder viewHolder) {
    this.callback = downloadListener;
    this.viewHolder = viewHolder;
  }
}
