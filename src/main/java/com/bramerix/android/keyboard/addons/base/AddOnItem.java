package com.bramerix.android.keyboard.addons.base;

import android.content.Context;
import android.content.res.Resources;

import com.bramerix.android.keyboard.addons.Styleables;

/**
 * A quick-text tab: one page of emoji, read from the XML resource {@link #popupKeyboardResId}
 * of its package.
 */
public class AddOnItem extends AddOn {

    public final int popupKeyboardResId;
    public final int iconResId;
    public final Styleables.EmojiLayoutStyle layoutStyle;

    public AddOnItem(Context appContext, Context packageContext, String id, int popupKeyboardResId, int namesArrayResId,
                     int valuesArrayResId, int iconsArrayResId, int iconResId, boolean hidden, String name, int sortIndex) {
        super(packageContext, id, sortIndex, false);
        this.popupKeyboardResId = popupKeyboardResId;
        this.iconResId = iconResId;
        this.layoutStyle = new Styleables.EmojiLayoutStyle();
    }

    protected String[] loadNameArray(int resId, Resources resources) {
        return resources.getStringArray(resId);
    }

    protected String[] loadTextArray(int resId, Resources resources) {
        return resources.getStringArray(resId);
    }
}
