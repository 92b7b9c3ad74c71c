package com.bramerix.android.keyboard.quicktext;

import android.support.design.widget.TabLayout;

import com.bramerix.android.keyboard.utils.AppSettings;

final class StickerTabSelectedListener implements TabLayout.b {
    final QuickTextPagerView pagerView;

    @Override
    public final void b(TabLayout.e tab) {
    }

    StickerTabSelectedListener(QuickTextPagerView quickTextPagerView) {
        this.pagerView = quickTextPagerView;
    }

    @Override
    public final void a(TabLayout.e tab) {
        this.pagerView.getContext();
        AppSettings.getInstance().putInt("last_sticker_item_pos", tab.e);
    }
}
