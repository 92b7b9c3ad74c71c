/*
 * Opens the sticker add screen when the add card above the local sticker list is clicked.
 */
package com.bramerix.android.keyboard.ui.sticker.local;

import android.content.Intent;
import android.view.View;

import com.bramerix.android.keyboard.ui.sticker.StickerAddActivity;

final class AddStickerClickListener implements View.OnClickListener {
    final LocalStickerFragment fragment;

    AddStickerClickListener(LocalStickerFragment localStickerFragment) {
        fragment = localStickerFragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), StickerAddActivity.class);
        // FLAG_ACTIVITY_NEW_TASK asks for the screen to start in a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A failed start, including a null activity when the fragment is detached, is only printed
        // and not shown to the user.
        try {
            fragment.getActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
