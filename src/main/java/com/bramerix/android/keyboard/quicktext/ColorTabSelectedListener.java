/*
 * Tints the icons of a TabLayout bound to a ViewPager: a tab that becomes selected gets
 * selectedFilter on its icon, and a tab that loses selection gets unselectedFilter.
 */
package com.bramerix.android.keyboard.quicktext;

import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

final class ColorTabSelectedListener extends TabLayout.ViewPagerOnTabSelectedListener {
    final QuickTextPagerView pagerView;
    final ColorFilter selectedFilter;
    final ColorFilter unselectedFilter;

    /**
     * The first filter is applied to the selected tab, the second to unselected tabs, and the
     * pager is passed to the base class.
     */
    ColorTabSelectedListener(QuickTextPagerView quickTextPagerView, ViewPager viewPager, ColorFilter colorFilter, ColorFilter colorFilter2) {
        super(viewPager);
        this.pagerView = quickTextPagerView;
        this.selectedFilter = colorFilter;
        this.unselectedFilter = colorFilter2;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        Drawable drawable = tab.getIcon();
        if (drawable != null) {
            drawable.setColorFilter(this.selectedFilter);
            // Tabs with no icon are skipped; otherwise the filtered drawable is set back on the
            // tab.
            tab.setIcon(drawable);
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        Drawable drawable = tab.getIcon();
        if (drawable != null) {
            drawable.setColorFilter(this.unselectedFilter);
            tab.setIcon(drawable);
        }
    }
}
