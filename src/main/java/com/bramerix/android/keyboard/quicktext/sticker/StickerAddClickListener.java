/*
 * Opens StickerAddActivity when the add cell is tapped.
 */
package com.bramerix.android.keyboard.quicktext.sticker;

import android.content.Intent;
import android.view.View;

import com.bramerix.android.keyboard.ui.sticker.StickerAddActivity;

final class StickerAddClickListener implements View.OnClickListener {
  private final StickerGridAdapter adapter;

  @Override
  public final void onClick(View view) {
    Intent intent = new Intent(adapter.latinIme, StickerAddActivity.class);
    // The keyboard's service context is not an activity, so starting one from it needs a new task.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    adapter.latinIme.startActivity(intent);
  }

  StickerAddClickListener(StickerGridAdapter adapter) {
    this.adapter = adapter;
  }
}
