/*
 * Records the index of each newly selected main tab in AppSettings under
 * "last_quick_text_item_pos", which setup reads back when no tab is explicitly requested.
 * Reselection and unselection are ignored.
 */
package com.bramerix.android.keyboard.quicktext;

import android.support.design.widget.TabLayout;

import com.bramerix.android.keyboard.utils.AppSettings;

final class TabPositionSaver
 implements TabLayout.OnTabSelectedListener
{
  final QuickTextPagerView owner;

  TabPositionSaver(QuickTextPagerView paramQuickTextPagerView)
  {
    this.owner = paramQuickTextPagerView;
  }

  public final void onTabSelected(TabLayout.Tab paramTab)
  {
    int i = paramTab.getPosition();
    AppSettings.getInstance().putInt("last_quick_text_item_pos", i);
  }

  public final void onTabUnselected(TabLayout.Tab paramTab)
  {
  }

  public final void onTabReselected(TabLayout.Tab paramTab)
  {
  }
}
