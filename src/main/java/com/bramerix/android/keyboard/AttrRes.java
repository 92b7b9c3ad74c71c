package com.bramerix.android.keyboard;

public final class AttrRes {

    /** Styleables read by index; res/values/addons.xml declares their attributes in that order. */
    public static final class EmojiLayoutStyle {
        public static final int[] ShiningButton = R.styleable.ShiningButton;
        public static final int[] ShadowLayout = R.styleable.ShadowLayout;
    }
}
