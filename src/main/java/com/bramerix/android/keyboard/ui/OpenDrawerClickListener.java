/*
 * Click listener that opens the main activity's drawer from the start edge; the isDrawerOpen check
 * makes a tap on an already open drawer do nothing.
 */
package com.bramerix.android.keyboard.ui;

import android.support.v4.view.GravityCompat;
import android.view.View;

/** On menu button clicked. */
final class OpenDrawerClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        if (!activity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            activity.drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    OpenDrawerClickListener(KeyboardMainActivity activity) {
        this.activity = activity;
    }

    final KeyboardMainActivity activity;
}
