/*
 * Forwards a tap on a slide image to the list adapter's selection listener, reached through the
 * pager adapter's outer reference. It passes false as the second argument, the same as a tap on a
 * tile image.
 */
package com.bramerix.android.keyboard.ui.theme;

import android.view.View;

final class ThemeSlideClickListener implements View.OnClickListener {

    final ThemeListAdapter.SlidesPagerAdapter pagerAdapter;
    private final int position;
    private final ThemeModel model;

    ThemeSlideClickListener(ThemeListAdapter.SlidesPagerAdapter pagerAdapter, int position, ThemeModel model) {
        this.pagerAdapter = pagerAdapter;
        this.position = position;
        this.model = model;
    }

    @Override
    public final void onClick(View v) {
        pagerAdapter.outer.clickListener.onThemeSelected(model, false);
    }
}
