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
        StickerListFragment.saveStickerList(this.parent.task.refreshLayout, this.directory, this.parent.task.listType);
        if (this.parent.task.listType == 1) {
            StringCacheFiles.overwriteCachedText(this.directory, "main_sticker_list.json");
        }
        if (this.parent.task.refreshLayout.callback != null) {
            this.parent.task.refreshLayout.callback.g();
        }
    }
}
