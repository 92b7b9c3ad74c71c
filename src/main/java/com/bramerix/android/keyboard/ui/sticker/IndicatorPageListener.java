/*
 * Lights the indicator dot of the selected page of an endless slide pager and dims every other
 * dot. It maps a page to a dot by taking the page number modulo the dot count. Scroll and state
 * callbacks are ignored.
 */
package com.bramerix.android.keyboard.ui.sticker;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.bramerix.android.keyboard.R;

final class IndicatorPageListener implements ViewPager.OnPageChangeListener {
    final StickerAdapter adapter;
    final LinearLayout indicator;

    IndicatorPageListener(StickerAdapter adapter, LinearLayout indicator) {
        this.adapter = adapter;
        this.indicator = indicator;
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * For example, with 3 dots, page 301 gives 301 % 3 = 1, so the second dot lights; with no dots
     * the loop never runs.
     */
    public final void onPageSelected(int position) {
        for (int p = 0; p < this.indicator.getChildCount(); p++) {
            if (position % this.indicator.getChildCount() == p) {
                this.indicator.getChildAt(p).setBackgroundResource(R.drawable.ic_indicator_up);
            } else {
                this.indicator.getChildAt(p).setBackgroundResource(R.drawable.ic_indicator_down);
            }
        }
    }

    public final void onPageScrollStateChanged(int state) { }
}
