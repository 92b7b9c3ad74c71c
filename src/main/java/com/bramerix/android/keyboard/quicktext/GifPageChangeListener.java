/*
 * Stores the index of each newly selected pager page under "last_gif_position" in the pager view's
 * shared preferences, after the base class handles the selection; apply() writes without blocking
 * the caller.
 */
package com.bramerix.android.keyboard.quicktext;

import android.support.v4.view.ViewPager;

final class GifPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final QuickTextPagerView pagerView;

    GifPageChangeListener(QuickTextPagerView quickTextPagerView) {
        this.pagerView = quickTextPagerView;
    }

    @Override
    public final void onPageSelected(int i) {
        super.onPageSelected(i);
        this.pagerView.prefs.edit().putInt("last_gif_position", i).apply();
    }
}
