/*
 * Click handler for one language row: it keeps the adapter and row position, and on click opens
 * the layout dialog for that position through the static showLayoutDialog, using the adapter's
 * activity.
 */
package com.bramerix.android.keyboard.ui.setting;

import android.view.View;

final class LanguageItemClickListener implements View.OnClickListener {
    final int position;
    final LanguageManageActivity.LanguageItemAdapter adapter;

    LanguageItemClickListener(LanguageManageActivity.LanguageItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View view) {
        LanguageManageActivity.showLayoutDialog(this.adapter.activity, this.position);
    }
}
