/*
 * A named group of add-ons for the theme list. It keeps the list it is given rather than a copy,
 * so changes to that list, such as a deletion from the theme menu, show up in the group.
 */
package com.bramerix.android.keyboard.ui.theme;

import com.bramerix.android.keyboard.addons.base.AddOn;
import com.bramerix.android.keyboard.view.adapter.AddOnsAdapter;

import java.util.List;

public final class ThemeCategory implements AddOnsAdapter.AddOnsGroup {
    String title;
    List<AddOn> items;

    public ThemeCategory(String title, List<AddOn> items) {
        this.title = title;
        this.items = items;
    }

    @Override
    public final int getChildCount() {
        return items.size();
    }

    @Override
    public final boolean hasChildren() {
        return getChildCount() > 0;
    }

    @Override
    public final Object getChild(int child) {
        // An index at or past the end returns null instead of throwing.
        if (items.size() <= child) {
            return null;
        }

        return items.get(child);
    }
}
