/*
 * Toggles the sticker fragment's edit mode, then swaps the button icon: mode 1 shows the save
 * icon, and any other mode shows the edit icon.
 */
package com.bramerix.android.keyboard.ui;

import android.view.View;

import com.bramerix.android.keyboard.R;

final class StickerToggleClickListener implements View.OnClickListener {
    final MineActivity activity;

    StickerToggleClickListener(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.stickerFragment.toggleEditMode();
        // The mode is read after the toggle, so the icon matches the new mode.
        int mode = activity.stickerFragment.mode;
        if (mode == 1) {
            activity.editImageView.setImageResource(R.drawable.ic_sticker_save);

        } else {
            activity.editImageView.setImageResource(R.drawable.ic_sticker_edit);
        }
    }
}
