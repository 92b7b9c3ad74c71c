/*
 * When a pager page is selected, saves the id of the add-on tab at the same index as a string
 * under the key held in QuickTextPrefs, so tabs must be ordered like the pager pages.
 */
package com.bramerix.android.keyboard.quicktext;

import android.support.v4.view.ViewPager;

import com.bramerix.android.keyboard.addons.base.AddOnItem;
import com.bramerix.android.keyboard.quicktext.items.QuickTextPrefs;

import java.util.List;

final class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final QuickTextPagerView pagerView;
    final QuickTextPrefs prefs;
    final List<AddOnItem> tabs;

    TabPageChangeListener(QuickTextPagerView quickTextPagerView, QuickTextPrefs quickTextPrefs, List<AddOnItem> list) {
        this.pagerView = quickTextPagerView;
        this.prefs = quickTextPrefs;
        this.tabs = list;
    }

    @Override
    public final void onPageSelected(int i) {
        super.onPageSelected(i);
        // An index past the end of tabs or a null id throws here; the error goes to Crashlytics
        // and nothing is saved.
        try {
            CharSequence tabId = this.tabs.get(i).id;
            this.prefs.sharedPreferences.edit()
                    .putString(this.prefs.lastTabKey, tabId.toString()).apply();
        } catch (Exception e) {
            // A failure inside the reporting call is swallowed so it cannot escape the page-change
            // callback.
            try {
                com.crashlytics.android.Crashlytics.logException(e);
            } catch (Exception unused) {
            }
        }
    }
}
