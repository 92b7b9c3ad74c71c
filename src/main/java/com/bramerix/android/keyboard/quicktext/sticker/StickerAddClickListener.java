package com.bramerix.android.keyboard.quicktext.sticker;

import android.content.Intent;
import android.view.View;

import com.bramerix.android.keyboard.ui.sticker.StickerAddActivity;

final class StickerAddClickListener implements View.OnClickListener {
  private final StickerGridAdapter adapter;

  @Override
  public final void onClick(View view) {
    StickerGridAdapter gridAdapter = adapter;
    Intent intent = new Intent(gridAdapter.latinIme, StickerAddActivity.class);
    intent.setFlags(268435456);
    gridAdapter.latinIme.startActivity(intent);
  }

  StickerAddClickListener(StickerGridAdapter adapter) {
    this.adapter = adapter;
  }
}
