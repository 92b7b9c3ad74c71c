/*
 * Pager adapter over a fixed list of prebuilt views. Instantiating a position adds that view to
 * the container and returns the view itself as the page key, so isViewFromObject is an identity
 * check and destroyItem just removes the view.
 */
package com.bramerix.android.keyboard.quicktext;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class ViewListPagerAdapter extends PagerAdapter
{
  private List<View> views;

  public ViewListPagerAdapter(List<View> paramList)
  {
    this.views = paramList;
  }

  public final Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
  {
    paramViewGroup.addView((View)this.views.get(paramInt));
    return this.views.get(paramInt);
  }

  public final int getCount()
  {
    return this.views.size();
  }

  public final void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
    paramViewGroup.removeView((View)paramObject);
  }

  public final boolean isViewFromObject(View paramView, Object paramObject)
  {
    return paramView == paramObject;
  }
}
