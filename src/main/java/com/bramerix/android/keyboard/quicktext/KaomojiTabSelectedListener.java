package com.bramerix.android.keyboard.quicktext;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

final class KaomojiTabSelectedListener extends TabLayout.h {
    final QuickTextPagerView pagerView;

    @Override
    public final void a(TabLayout.e tab) {
    }

    @Override
    public final void b(TabLayout.e tab) {
    }

    KaomojiTabSelectedListener(QuickTextPagerView quickTextPagerView, ViewPager viewPager) {
        super(viewPager);
        this.pagerView = quickTextPagerView;
    }
}
