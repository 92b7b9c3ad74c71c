/*
 * Stores the index of each newly selected pager page under "last_kaomoji_position" in the pager
 * view's shared preferences, after the base class handles the selection; apply() writes without
 * blocking.
 */
package com.bramerix.android.keyboard.quicktext;

import android.support.v4.view.ViewPager;

final class KaomojiPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final QuickTextPagerView pagerView;

    KaomojiPageChangeListener(QuickTextPagerView quickTextPagerView) {
        this.pagerView = quickTextPagerView;
    }

    @Override
    public final void onPageSelected(int i) {
        super.onPageSelected(i);
        this.pagerView.prefs.edit().putInt("last_kaomoji_position", i).apply();
    }
}
