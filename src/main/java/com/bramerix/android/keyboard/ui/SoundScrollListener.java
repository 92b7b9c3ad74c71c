/*
 * Scroll listener for the sound grid whose load-more callback hides the host's search input and
 * dims its floating icons instead of loading data.
 */
package com.bramerix.android.keyboard.ui;

import com.bramerix.android.keyboard.view.LoadMoreListener;

final class SoundScrollListener extends LoadMoreListener {
    final SoundSettingFragment owner;

    @Override
    public final void onLoadMore() {
        owner.keyboardListener.hideSearchInput();
        owner.keyboardListener.dimFloatingIcons();
    }

    SoundScrollListener(SoundSettingFragment set) {
        this.owner = set;
    }
}
