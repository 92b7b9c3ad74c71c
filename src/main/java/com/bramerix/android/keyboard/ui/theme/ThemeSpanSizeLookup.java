/*
 * Tells the two-column grid how many spans each row takes, based on the adapter's view type at
 * that position.
 */
package com.bramerix.android.keyboard.ui.theme;

import android.support.v7.widget.GridLayoutManager;

final class ThemeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ThemeLocalFragment fragment;

    ThemeSpanSizeLookup(ThemeLocalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        switch (fragment.adapter.getItemViewType(position)) {
            case 268435456:
                // spans both columns
                return 2;
            // A view type of 134217728 takes one of the two columns; any other type gets a span
            // size of 0.
            case 134217728:
                return 1;
            default:
                return 0;
        }
    }
}
