/*
 * Callback receiving the selected WallpaperModel as its only argument.
 */
package com.bramerix.android.keyboard.listener;

import com.bramerix.android.keyboard.ui.wallpeper.WallpaperModel;

public interface OnWallpaperSelectedListener {

  void onWallpaperSelected(WallpaperModel wallpaper);
}
