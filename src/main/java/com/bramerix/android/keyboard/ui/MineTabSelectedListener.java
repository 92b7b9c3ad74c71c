/*
 * Handles tab selection on the mine screen. The edit button is shown only on the tab at index 2
 * and hidden on every other tab, and the search input is hidden on any selection.
 */
package com.bramerix.android.keyboard.ui;

import android.support.design.widget.TabLayout;
import android.view.View;

final class MineTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final MineActivity activity;

    MineTabSelectedListener(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // The null check lets selection proceed when there is no edit button; hideSearchInput
        // still runs in that case.
        if (activity.editImageView != null) {
            int position = tab.getPosition();
            if (position == 2) {
                activity.editImageView.setVisibility(View.VISIBLE);
            } else {
                activity.editImageView.setVisibility(View.GONE);
            }
        }
        activity.hideSearchInput();
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
