package com.bramerix.android.keyboard.ui.sticker;

import com.bramerix.android.keyboard.utils.StringCacheFiles;

final class StickerListSaver implements Runnable {
    final StickerResponseCallback parent;
    final String directory;

    StickerListSaver(StickerResponseCallback responseCallback, String directory) {
        this.parent = responseCallback;
        this.directory = directory;
    }

    @Override
    public final void run() {
        StickerListFragment.showStickerList(this.parent.task.fragment, this.directory, this.parent.task.page);
        if (this.parent.task.page == 1) {
            StringCacheFiles.overwriteCachedText(this.directory, "main_sticker_list.json");
        }
        if (this.parent.task.fragment.refreshLayout != null) {
            this.parent.task.fragment.refreshLayout.finishRefresh();
        }
    }
}
