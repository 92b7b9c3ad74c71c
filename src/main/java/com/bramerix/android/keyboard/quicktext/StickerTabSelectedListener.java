/*
 * Records the position of each newly selected sticker tab under "last_sticker_item_pos" through
 * the AppSettings singleton, and ignores unselect and reselect events.
 */
package com.bramerix.android.keyboard.quicktext;

import android.support.design.widget.TabLayout;

import com.bramerix.android.keyboard.utils.AppSettings;

final class StickerTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final QuickTextPagerView pagerView;

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    StickerTabSelectedListener(QuickTextPagerView quickTextPagerView) {
        this.pagerView = quickTextPagerView;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // The position is the tab's zero-based index within its TabLayout.
        AppSettings.getInstance().putInt("last_sticker_item_pos", tab.getPosition());
    }
}
