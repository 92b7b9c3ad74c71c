/*
 * Shrinks ViewPager pages as they move off centre. Scale is 1 at position 0 and drops by 0.15 per
 * page in either direction, for example 0.925 at 0.5 and 0.85 at -1 or 1.
 */
package com.bramerix.android.keyboard.utils;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

public final class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();

        // 离中心越远的页面缩得越小
        float scaleFactor = (position < 0 ? 1 - MIN_SCALE : -(1 - MIN_SCALE)) * position + 1.0f;
        // Left-hand pages pivot at their right edge and right-hand pages at their left edge, so
        // each page shrinks toward the centre page.
        final float translation = position < 0 ? pageWidth : 0;
        ViewCompat.setPivotX(view, translation);
        ViewCompat.setPivotY(view, view.getHeight() / 2);

        ViewCompat.setScaleX(view, scaleFactor);
        ViewCompat.setScaleY(view, scaleFactor);
    }

}
