/*
 * Plain data holder for a named group of stickers, with a level and child groups.
 */
package com.bramerix.android.keyboard.ui.sticker;

import java.util.ArrayList;

public final class StickerGroup {
    ArrayList<StickerModel> stickers;
    StickerModel sticker;
    String name;
    int level;
    ArrayList<StickerGroup> children;
}
