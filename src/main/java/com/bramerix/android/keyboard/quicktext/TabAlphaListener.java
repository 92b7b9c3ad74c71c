package com.bramerix.android.keyboard.quicktext;

import android.support.design.widget.TabLayout;
import android.widget.ImageView;

final class TabAlphaListener
 implements TabLayout.b
{
  final QuickTextPagerView owner;

  TabAlphaListener(QuickTextPagerView paramQuickTextPagerView)
  {
    this.owner = paramQuickTextPagerView;
  }

  public final void a(TabLayout.e paramTab)
  {
    ImageView localImageView = (ImageView)paramTab.f;
    if (localImageView != null)
      localImageView.setAlpha(this.owner.colors.selectedAlpha);
  }

  public final void b(TabLayout.e paramTab)
  {
    ImageView localImageView = (ImageView)paramTab.f;
    if (localImageView != null)
      localImageView.setAlpha(this.owner.colors.unselectedAlpha);
  }
}
