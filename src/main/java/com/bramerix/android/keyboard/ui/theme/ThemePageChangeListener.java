/*
 * Moves the lit slide indicator as the endless pager changes page. The selected page modulo the
 * dot count picks the one dot given the up drawable, and all other dots get the down drawable.
 * Scroll and state callbacks do nothing.
 */
package com.bramerix.android.keyboard.ui.theme;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.bramerix.android.keyboard.R;

final class ThemePageChangeListener implements ViewPager.OnPageChangeListener {

    final ThemeListAdapter adapter;
    final LinearLayout indicatorContainer;

    ThemePageChangeListener(ThemeListAdapter adapter, LinearLayout indicatorContainer) {
        this.adapter = adapter;
        this.indicatorContainer = indicatorContainer;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        int i = 0;
        while (i < indicatorContainer.getChildCount()) {
            // For example, page 302 with 4 dots lights dot 2. With no dots the loop does not run,
            // so the modulo is never reached.
            if (position % indicatorContainer.getChildCount() != i)
                indicatorContainer.getChildAt(i).setBackgroundResource(R.drawable.ic_indicator_down);
            else
                indicatorContainer.getChildAt(i).setBackgroundResource(R.drawable.ic_indicator_up);
            i++;
        }
    }
}
