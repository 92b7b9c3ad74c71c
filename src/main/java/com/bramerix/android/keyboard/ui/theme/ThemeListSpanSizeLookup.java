/*
 * Sets column widths for the two-column theme grid: view type 4 takes one column, while type
 * 268435456 and every other type span both columns.
 */
package com.bramerix.android.keyboard.ui.theme;

import android.support.v7.widget.GridLayoutManager;

final class ThemeListSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ThemeListFragment fragment;
    ThemeListSpanSizeLookup(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        switch (fragment.adapter.getItemViewType(position)) {
            case 268435456:
                return 2;
            case 4:
                return 1;
        }
        return 2;
    }
}
