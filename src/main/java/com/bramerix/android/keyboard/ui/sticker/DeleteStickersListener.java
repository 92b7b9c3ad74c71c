/*
 * Confirm handler for deleting stickers. It removes the selected entries from the activity's
 * adapter, deletes their files or directories under the stickers add directory, and rewrites the
 * comma-separated sort preference without their names. It then redraws the whole adapter.
 */
package com.bramerix.android.keyboard.ui.sticker;

import android.content.DialogInterface;

import com.bramerix.android.keyboard.quicktext.sticker.StickerFiles;
import com.bramerix.android.keyboard.utils.AppPreferences;
import com.bramerix.android.keyboard.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;

final class DeleteStickersListener implements DialogInterface.OnClickListener {
    final StickerAddActivity activity;
    final ArrayList<FileEntry> selected;

    DeleteStickersListener(StickerAddActivity activity, ArrayList<FileEntry> selected) {
        this.activity = activity;
        this.selected = selected;
    }

    public final void onClick(DialogInterface dialog, int which) {
        StickerAddActivity.StickerAddAdapter adapter = this.activity.adapter;
        adapter.entries.removeAll(selected);
        // With one entry or fewer left, the activity refreshes its empty state.
        if (adapter.entries.size() <= 1) {
            this.activity.updateEmptyState();
        }
        StringBuilder latest = new StringBuilder();
        // Disk deletion is driven by the sort preference, so a file is deleted only when its name
        // appears there and matches the name of a selected file.
        for (String name : AppPreferences.getCustomStickerSort().split(",")) {
            boolean toDelete = false;
            for (FileEntry check : selected) {
                if (name.equals(check.file.getName())) {
                    toDelete = true;
                    break;
                }
            }
            File directory;
            if (toDelete) {
                directory = new File(StickerFiles.getAddDir(), name);
                if (directory.exists()) {
                    if (directory.isFile()) {
                        directory.delete();
                    } else if (directory.isDirectory()) {
                        // Directories are removed with their contents, while plain files use a
                        // single delete.
                        FileUtils.deleteRecursively(directory);
                    }
                }
            } else {
                // Kept names stay in their original order, each followed by a comma.
                latest.append(name);
                latest.append(",");
            }
        }
        String str = latest.toString();
        // Drops the trailing comma, so "a,b,c" with b selected becomes "a,c," and then "a,c"; if
        // every name is removed, the preference becomes an empty string.
        if (str.endsWith(",")) {
            str = str.substring(0, str.length() - 1);
        }
        AppPreferences.setCustomStickerSort(str);
        adapter.notifyDataSetChanged();
    }
}
