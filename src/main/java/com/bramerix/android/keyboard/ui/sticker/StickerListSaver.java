/*
 * Runnable that shows a loaded sticker list JSON in the fragment for the task's page. The JSON for
 * page 1 also overwrites the cache file, so the cache always holds the first page. Afterwards it
 * ends the refresh when a refresh layout exists.
 */
package com.bramerix.android.keyboard.ui.sticker;

import com.bramerix.android.keyboard.utils.StringCacheFiles;

final class StickerListSaver implements Runnable {
    final StickerResponseCallback parent;
    final String json;

    StickerListSaver(StickerResponseCallback responseCallback, String json) {
        this.parent = responseCallback;
        this.json = json;
    }

    @Override
    public final void run() {
        StickerListFragment.showStickerList(this.parent.task.fragment, this.json, this.parent.task.page);
        if (this.parent.task.page == 1) {
            StringCacheFiles.overwriteCachedText(this.json, "main_sticker_list.json");
        }
        if (this.parent.task.fragment.refreshLayout != null) {
            this.parent.task.fragment.refreshLayout.finishRefresh();
        }
    }
}
