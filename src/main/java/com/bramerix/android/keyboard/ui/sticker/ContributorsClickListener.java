/*
 * Click handler for the contributors image in StickerAdapter that starts the feedback email
 * through MiscUtils.
 */
package com.bramerix.android.keyboard.ui.sticker;

import android.view.View;

import com.bramerix.android.keyboard.utils.MiscUtils;

final class ContributorsClickListener implements View.OnClickListener {
    final StickerAdapter adapter;

    ContributorsClickListener(StickerAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View view) {
        MiscUtils.sendFeedbackEmail();
    }
}
