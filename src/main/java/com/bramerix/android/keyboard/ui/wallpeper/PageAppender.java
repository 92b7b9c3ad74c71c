/*
 * Runs on the UI thread through the fragment's handler and adds one fetched page to the grid.
 */
package com.bramerix.android.keyboard.ui.wallpeper;

import java.util.ArrayList;

final class PageAppender implements Runnable {
    final PageLoader loader;
    final ArrayList list;

    PageAppender(PageLoader loader, ArrayList list) {
        this.loader = loader;
        this.list = list;
    }

    @Override
    public final void run() {
        loader.fragment.adapter.models.addAll(list);
        loader.fragment.adapter.notifyDataSetChanged();
        // Reached even with an empty list, so a failed fetch still stops the refresh spinner.
        loader.fragment.refreshLayout.finishRefresh();
    }
}
