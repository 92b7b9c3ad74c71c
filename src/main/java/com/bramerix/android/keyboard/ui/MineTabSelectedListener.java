package com.bramerix.android.keyboard.ui;

import android.support.design.widget.TabLayout;
import android.view.View;

final class MineTabSelectedListener implements TabLayout.b {
    final MineActivity activity;

    MineTabSelectedListener(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(TabLayout.e tab) {
        if (activity.editImageView != null) {
            int position = tab.e;
            if (position == 2) {
                activity.editImageView.setVisibility(View.VISIBLE);
            } else {
                activity.editImageView.setVisibility(View.GONE);
            }
        }
        activity.onTabChanged();
    }

    @Override
    public final void b(TabLayout.e tab) {
    }
}
