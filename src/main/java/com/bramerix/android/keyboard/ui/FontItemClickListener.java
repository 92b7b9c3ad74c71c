/*
 * Click handler for one font list row. With action 0 it stores the chosen font, with row 0 meaning
 * the system default, and it resets the cool font style. Every click then refreshes the fragment's
 * list and calls the callback's onReset.
 */
package com.bramerix.android.keyboard.ui;

import android.view.View;

final class FontItemClickListener implements View.OnClickListener {
    final FontListFragment.FontAdapter adapter;
    final int position;
    final int action;

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            // Row 0 stands for the system font rather than an entry of fontNames.
            if (position == 0) {
                com.bramerix.android.keyboard.utils.AppPreferences.setFontStyle("default_system_font");
            } else {
                String fileName = adapter.fontNames.get(this.position);
                com.bramerix.android.keyboard.utils.AppPreferences.setFontStyle(fileName);
            }
            com.bramerix.android.keyboard.utils.AppPreferences.setCoolFontStyle("cool_font_default");
        }

        adapter.fragment.fontAdapter.notifyDataSetChanged();
        adapter.fragment.callback.onReset();
    }

    FontItemClickListener(FontListFragment.FontAdapter adapter, int action, int position) {
        this.adapter = adapter;
        this.action = action;
        this.position = position;
    }
}
