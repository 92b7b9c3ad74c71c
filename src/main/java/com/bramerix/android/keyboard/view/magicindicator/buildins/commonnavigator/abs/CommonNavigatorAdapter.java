package com.bramerix.android.keyboard.view.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/** What a MagicIndicatorNavigator shows: a title view per page and one indicator. */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
