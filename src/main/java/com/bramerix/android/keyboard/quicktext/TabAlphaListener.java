/*
 * Marks the selected main tab by alpha. The selected tab's custom ImageView gets selectedAlpha and
 * the tab losing selection gets unselectedAlpha, both read from the owner's colors on each event.
 */
package com.bramerix.android.keyboard.quicktext;

import android.support.design.widget.TabLayout;
import android.widget.ImageView;

final class TabAlphaListener
 implements TabLayout.OnTabSelectedListener
{
  final QuickTextPagerView owner;

  TabAlphaListener(QuickTextPagerView paramQuickTextPagerView)
  {
    this.owner = paramQuickTextPagerView;
  }

  public final void onTabSelected(TabLayout.Tab paramTab)
  {
    // Tabs without a custom view are ignored.
    ImageView localImageView = (ImageView)paramTab.getCustomView();
    if (localImageView != null)
      localImageView.setAlpha(this.owner.colors.selectedAlpha);
  }

  public final void onTabUnselected(TabLayout.Tab paramTab)
  {
    ImageView localImageView = (ImageView)paramTab.getCustomView();
    if (localImageView != null)
      localImageView.setAlpha(this.owner.colors.unselectedAlpha);
  }

  public final void onTabReselected(TabLayout.Tab paramTab)
  {
  }
}
