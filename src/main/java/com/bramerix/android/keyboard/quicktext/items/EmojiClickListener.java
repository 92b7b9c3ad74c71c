/*
 * Click handler for a text emoji cell that hands its item to the grid adapter's commitItem, which
 * types the text and records the item's use.
 */
package com.bramerix.android.keyboard.quicktext.items;

import android.view.View;

final class EmojiClickListener implements View.OnClickListener {
    private final QuickTextGridAdapter adapter;
    private final QuickTextItem item;

    EmojiClickListener(QuickTextGridAdapter quickTextGridAdapter, QuickTextItem quickTextItem) {
        this.adapter = quickTextGridAdapter;
        this.item = quickTextItem;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.commitItem(this.item);
    }
}
