/*
 * Opens the author screen for the sticker on the detail page. It passes the author's id, top image
 * and name as the extras author_id, icon and name.
 */
package com.bramerix.android.keyboard.ui.sticker;

import android.content.Intent;
import android.view.View;

final class StickerDetailAuthorClickListener implements View.OnClickListener {
    final StickerDetailActivity activity;

    StickerDetailAuthorClickListener(StickerDetailActivity stickerDetailActivity) {
        activity = stickerDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, StickerAuthorActivity.class);
        intent.putExtra("author_id", activity.sticker.getAuthor_id());
        intent.putExtra("icon", activity.sticker.getAuthor_top_img());
        intent.putExtra("name", activity.sticker.getAuthor_name());
        // Starting from the activity, with no extra flags, places the author screen in the current
        // task.
        activity.startActivity(intent);
    }
}
