/*
 * Gson target for one search hit; only the two image URLs are kept.
 */
package com.bramerix.android.keyboard.ui.wallpeper;

public class WallpaperModel {
    public String previewURL;
    public String largeImageURL;
}
