/*
 * Runnable that ends the pull-to-refresh animation of the owning ThemeListFragment.
 */
package com.bramerix.android.keyboard.ui.theme;

final class ThemeRefreshRunnable implements Runnable {
    final ThemeListFragment owner;

    ThemeRefreshRunnable(final ThemeListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.refreshLayout.finishRefresh();
    }
}
