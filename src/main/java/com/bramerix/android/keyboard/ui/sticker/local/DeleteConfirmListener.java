/*
 * Runs when a deletion is confirmed. It passes the pack folder at the stored position to
 * StickerFiles.renameAddonDir and removes the row from the list only if that call returns true.
 */
package com.bramerix.android.keyboard.ui.sticker.local;

import android.content.DialogInterface;

import com.bramerix.android.keyboard.quicktext.sticker.StickerFiles;

import java.io.File;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final LocalStickerFragment fragment;
    final int position;

    DeleteConfirmListener(LocalStickerFragment localStickerFragment, int position) {
        fragment = localStickerFragment;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LocalStickerFragment.LocalStickerAdapter adapter = fragment.adapter;
        File file = adapter.files.get(position);
        if (StickerFiles.renameAddonDir(file, file.getName())) {
            adapter.files.remove(position);
            adapter.notifyItemRemoved(position);
            // The rows after the removed one shift up and must be rebound; with 5 files and
            // position 1, the size becomes 4, so rows 1 to 3 are rebound.
            adapter.notifyItemRangeChanged(position, adapter.files.size() - position);
        }
    }
}
