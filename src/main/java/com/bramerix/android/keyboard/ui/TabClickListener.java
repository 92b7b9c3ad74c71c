/*
 * Click listener for one tab title that moves the main activity's view pager, reached through the
 * adapter, to the tab's stored index.
 */
package com.bramerix.android.keyboard.ui;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    final TabNavigatorAdapter adapter;
    final int index;

    @Override
    public final void onClick(View v) {
        adapter.activity.viewPager.setCurrentItem(index);
    }

    TabClickListener(TabNavigatorAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }
}
