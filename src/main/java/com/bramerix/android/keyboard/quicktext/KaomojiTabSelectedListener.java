/*
 * Tab listener for a pager-bound TabLayout that gives tab selection and unselection empty bodies,
 * so only reselection keeps the behaviour inherited from ViewPagerOnTabSelectedListener.
 */
package com.bramerix.android.keyboard.quicktext;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

final class KaomojiTabSelectedListener extends TabLayout.ViewPagerOnTabSelectedListener {
    final QuickTextPagerView pagerView;

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    KaomojiTabSelectedListener(QuickTextPagerView quickTextPagerView, ViewPager viewPager) {
        super(viewPager);
        this.pagerView = quickTextPagerView;
    }
}
