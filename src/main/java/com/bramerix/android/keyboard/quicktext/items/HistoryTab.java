/*
 * Add-on tab entry for quick-text history, built with a fixed id, a history icon and a localized
 * name, holding the list returned by the source's getEntries() at construction.
 */
package com.bramerix.android.keyboard.quicktext.items;

import android.content.Context;
import android.content.res.Resources;

import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.addons.base.AddOnItem;

import java.util.List;

public final class HistoryTab extends AddOnItem {
    private final List<QuickTextSource.QuickTextSourceEntry> entries;
    private final QuickTextSource source;

    public HistoryTab(Context context, QuickTextSource quickTextSource) {
        super(context, context, "b0316c86-ffa2-49e9-85f7-6cb6e63e18f9", 0, 0, 0, 0, R.drawable.ic_emoji_history, false, context.getResources().getString(R.string.history_quick_text_key_name), 0);
        this.source = quickTextSource;
        this.entries = this.source.getEntries();
    }

    /**
     * Both loaders return empty arrays, so this tab takes no names or texts from resources.
     */
    @Override
    protected final String[] loadNameArray(int i, Resources resources) {
        return new String[0];
    }

    @Override
    protected final String[] loadTextArray(int i, Resources resources) {
        return new String[0];
    }
}
