/*
 * Receives loaded language info for one list item, copies its status and description into that
 * item, and asks the activity's adapter to redraw the list.
 */
package com.bramerix.android.keyboard.ui.setting;

import com.bramerix.android.keyboard.utils.LanguageLoader;

final class LanguageLoadCallback implements LanguageLoader.LanguageLoadListener {
    final LanguageManageActivity.LanguageItemHolder item;
    final LanguageManageActivity activity;

    LanguageLoadCallback(LanguageManageActivity activity, LanguageManageActivity.LanguageItemHolder item) {
        this.activity = activity;
        this.item = item;
    }

    public final void onLanguageLoaded(LanguageLoader.LanguageInfo info) {
        // A null item, null info or unset adapter makes the callback do nothing: no fields are
        // written and no refresh happens.
        if (this.item != null && info != null && this.activity.adapter != null) {
            this.item.status = info.status;
            this.item.description = info.description;
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
