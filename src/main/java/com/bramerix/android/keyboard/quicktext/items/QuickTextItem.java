/*
 * Plain holder for one quick-text cell: its text, optional tags and an icon resource id.
 */
package com.bramerix.android.keyboard.quicktext.items;

import java.util.List;

public final class QuickTextItem {
    public int iconResId;
    public List<String> tags;
    public CharSequence text;
}
