package com.bramerix.android.keyboard.quicktext.items;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.addons.base.AddOnItem;

import java.util.List;

/**
 * Which emoji tab the quick-text panel opens on: the one last selected (saved by the tab listener
 * under {@link #lastTabKey}), else the first emoji page.
 */
public final class QuickTextPrefs {
    public final SharedPreferences sharedPreferences;
    public final String lastTabKey = "KEY_QUICK_TEXT_PREF_LAST_SELECTED_TAB_ADD_ON_ID";
    public final String defaultTabId;

    public QuickTextPrefs(Context context) {
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.defaultTabId = context.getResources().getResourceEntryName(R.xml.quick_text_smileys);
    }

    /** The index of the tab with this id; the first page after the history when there is none. */
    public int findTabIndex(List<AddOnItem> tabs, String tabId) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).id.toString().equals(tabId)) {
                return i;
            }
        }
        return Math.min(1, tabs.size() - 1);
    }
}
