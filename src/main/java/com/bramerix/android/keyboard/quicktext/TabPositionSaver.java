package com.bramerix.android.keyboard.quicktext;

import android.support.design.widget.TabLayout;

import com.bramerix.android.keyboard.utils.AppSettings;

final class TabPositionSaver
 implements TabLayout.b
{
  final QuickTextPagerView owner;

  TabPositionSaver(QuickTextPagerView paramQuickTextPagerView)
  {
    this.owner = paramQuickTextPagerView;
  }

  public final void a(TabLayout.e paramTab)
  {
    this.owner.getContext();
    int i = paramTab.e;
    AppSettings.getInstance().putInt("last_quick_text_item_pos", i);
  }

  public final void b(TabLayout.e paramTab)
  {
  }
}
