package com.bramerix.android.keyboard.quicktext;

import android.support.v4.view.ViewPager;

import com.bramerix.android.keyboard.addons.base.AddOnItem;
import com.bramerix.android.keyboard.quicktext.items.QuickTextPrefs;

import java.util.List;

final class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final QuickTextPagerView pagerView;
    final QuickTextPrefs prefs;
    final List tabs;

    TabPageChangeListener(QuickTextPagerView quickTextPagerView, QuickTextPrefs quickTextPrefs, List list) {
        this.pagerView = quickTextPagerView;
        this.prefs = quickTextPrefs;
        this.tabs = list;
    }

    @Override
    public final void onPageSelected(int i) {
        super.onPageSelected(i);
        try {
            QuickTextPrefs quickTextPrefs = this.prefs;
            CharSequence tabId = ((AddOnItem) this.tabs.get(i)).id;
            quickTextPrefs.preferences.edit()
                    .putString("KEY_QUICK_TEXT_PREF_LAST_SELECTED_TAB_ADD_ON_ID", tabId.toString()).apply();
        } catch (Exception e) {
            try {
                com.crashlytics.android.Crashlytics.logException(e);
            } catch (Exception unused) {
            }
        }
    }
}
