package com.bramerix.android.keyboard.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/** Placeholders shown while list images load: a soft colour that changes with the position. */
public final class EmojiImageUtils {
    private static final int[] COLORS = {0xFFFFE0B2, 0xFFC8E6C9, 0xFFBBDEFB, 0xFFF8BBD0, 0xFFD1C4E9, 0xFFFFF9C4};

    public final Drawable getPlaceholder(Context context, int position) {
        return new ColorDrawable(COLORS[Math.abs(position) % COLORS.length]);
    }

    public static final class Holder {
        public static final EmojiImageUtils INSTANCE = new EmojiImageUtils();
    }
}
