/*
 * Feeds the main activity's tab strip. The tab count and titles come from activity.pageTitles, and
 * each title view gets a TabClickListener for its own index. A single rounded white line indicator
 * is also supplied. The title list is read on every call rather than copied, so the count and
 * titles follow whatever list the activity holds at that moment.
 */
package com.bramerix.android.keyboard.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.view.magicindicator.buildins.UIUtil;
import com.bramerix.android.keyboard.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.bramerix.android.keyboard.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.bramerix.android.keyboard.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.bramerix.android.keyboard.view.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.bramerix.android.keyboard.view.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

final class TabNavigatorAdapter extends CommonNavigatorAdapter {
    @Override
    public final int getCount() {
        // A null title list gives zero tabs instead of failing.
        if (activity.pageTitles == null) {
            return 0;
        } else {
            return activity.pageTitles.size();
        }
    }

    @Override
    public final IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
        simplePagerTitleView.setText((CharSequence) activity.pageTitles.get(index));
        simplePagerTitleView.setTextSize(16.0F);
        // Style 0 is Typeface.NORMAL.
        simplePagerTitleView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/Rubik-Regular.ttf"), 0);
        // Unselected titles use white45 and the selected title uses white.
        simplePagerTitleView.setNormalColor(activity.getResources().getColor(R.color.white45));
        simplePagerTitleView.setSelectedColor(activity.getResources().getColor(R.color.white));
        simplePagerTitleView.setOnClickListener(new TabClickListener(this, index));
        return simplePagerTitleView;
    }

    @Override
    public final IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        linePagerIndicator.setMode(2);
        // Sizes are in dp, converted to px for this context: a 15 by 6 dp bar with a 3 dp corner
        // radius, half its height, so the ends are fully round.
        linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 6.0));
        linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 15.0));
        linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
        linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
        linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0F));
        linePagerIndicator.setColors(activity.getResources().getColor(R.color.white));
        return linePagerIndicator;
    }

    TabNavigatorAdapter(KeyboardMainActivity activity) {
        this.activity = activity;
    }

    final KeyboardMainActivity activity;
}
