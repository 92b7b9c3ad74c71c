package com.bramerix.android.keyboard;

public final class ResourceIds {

    public static final class Styleable {
        /** The attributes of an emoji page's Key, in ascending id order as obtainStyledAttributes needs. */
        public static final int[] EmojiLayout_Key = {android.R.attr.popupKeyboard, android.R.attr.keyLabel, R.attr.tags};
    }
}
