/*
 * Toolbar menu listener that opens MineActivity with a currentType extra chosen from the main
 * activity's current pager page.
 */
package com.bramerix.android.keyboard.ui;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

final class MineMenuItemListener implements Toolbar.OnMenuItemClickListener {
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        boolean handled = false;
        Intent intent;
        // Page to type: page 0 gives 2 and page 1 gives 0, while page 3 and any other page,
        // including page 2, give 1.
        switch (activity.viewPager.getCurrentItem()) {
            case 0:
                handled = true;
                intent = new Intent(activity, MineActivity.class);
                intent.putExtra("currentType", 2);
                activity.startActivity(intent);
                break;
            case 1:
                handled = true;
                intent = new Intent(activity, MineActivity.class);
                intent.putExtra("currentType", 0);
                activity.startActivity(intent);
                break;
            case 3:
                handled = true;
                intent = new Intent(activity, MineActivity.class);
                intent.putExtra("currentType", 1);
                activity.startActivity(intent);
                break;
            default:
                handled = true;
                intent = new Intent(activity, MineActivity.class);
                intent.putExtra("currentType", 1);
                activity.startActivity(intent);
        }

        // Every branch sets handled, so the result is always true, whichever menu item was
        // clicked.
        return handled;
    }

    MineMenuItemListener(KeyboardMainActivity activity) {
        this.activity = activity;
    }

    final KeyboardMainActivity activity;
}
