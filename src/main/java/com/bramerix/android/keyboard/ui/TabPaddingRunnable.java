/*
 * Resizes each tab of a TabLayout to the width of its own text and gives it 20 dp margins on both
 * sides, instead of the layout's own tab sizing. It takes the tab strip as the layout's first
 * child. It reaches each tab's text view by reflection, through a private field named mTextView.
 */
package com.bramerix.android.keyboard.ui;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramerix.android.keyboard.utils.DisplayUtils;

import java.lang.reflect.Field;

final class TabPaddingRunnable implements Runnable {
    final MineActivity activity;
    final TabLayout tabLayout;

    TabPaddingRunnable(MineActivity activity, TabLayout tabLayout) {
        this.activity = activity;
        this.tabLayout = tabLayout;
    }

    @Override
    public final void run() {
        try {
            // Expects the first child to be the LinearLayout strip with one view per tab; any
            // other child type throws ClassCastException, which these catches do not handle.
            LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
            int margin = DisplayUtils.dpToPx(activity, 20.0F);
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                View child = linearLayout.getChildAt(i); //获取到tab
                // Needs the tab view class to declare mTextView. Without it, NoSuchFieldException
                // ends the loop at that tab, and later tabs keep their original sizes.
                Field field = child.getClass().getDeclaredField("mTextView");
                field.setAccessible(true);
                TextView mTextView = (TextView) field.get(child); //通过反射拿到 mTextView
                // Padding is removed so the tab's width is exactly the text width set below.
                child.setPadding(0, 0, 0, 0);
                int width = mTextView.getWidth();
                // The width is 0 before the text view has been laid out, so it is measured with
                // zero specs, which mean UNSPECIFIED, to get its natural width.
                if (width == 0) {
                    mTextView.measure(0, 0);
                    width = mTextView.getMeasuredWidth();
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                params.width = width;
                // The 20 dp margins on both sides give the space between tabs once each tab is
                // only as wide as its text.
                params.leftMargin = margin;
                params.rightMargin = margin;
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
