package com.bramerix.android.keyboard.addons;

public final class Styleables {

    /**
     * Maps the app's styleable attributes onto those of the package an add-on's layout comes from.
     * The quick-text tabs are the app's own, so the attributes stay as they are.
     */
    public static final class EmojiLayoutStyle {

        public int[] mapStyleable(int[] localAttrs) {
            return localAttrs;
        }
    }
}
