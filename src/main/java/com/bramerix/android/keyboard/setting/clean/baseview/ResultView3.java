package com.bramerix.android.keyboard.setting.clean.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bramerix.android.keyboard.setting.clean.view.PullDownScrollView;

/**
 * The result panel of the boost screens: the pull-down panel whose only child (a scroll view holds
 * one) is the slot that receives the ad.
 */
public class ResultView3 extends PullDownScrollView {

    final LinearLayout adSlot;

    public ResultView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        adSlot = new LinearLayout(context);
        adSlot.setOrientation(LinearLayout.VERTICAL);
        addView(adSlot, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addAdView(View adView) {
        adSlot.addView(adView);
    }

    public void setAdView(View adView) {
        adSlot.removeAllViews();
        addAdView(adView);
    }
}
