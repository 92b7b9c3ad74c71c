package com.bramerix.android.keyboard.ui.setting;

import com.bramerix.android.keyboard.utils.LanguageLoader;

/** A layout chosen in the layout dialog becomes the language's layout (written as its subtype on pause). */
final class LayoutSelectListener implements LanguageLoader.OnLayoutSelectedListener {
    private final LanguageManageActivity activity;
    private final LanguageManageActivity.LanguageItemHolder item;

    LayoutSelectListener(LanguageManageActivity activity, LanguageManageActivity.LanguageItemHolder item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onLayoutSelected(int index) {
        item.selectedIndex = index;
        item.layout = item.layouts.get(index);
        activity.adapter.notifyDataSetChanged();
    }
}
