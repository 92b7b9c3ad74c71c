/*
 * Reacts to the guide pager settling on a page. It makes that page's indicator dot white and the
 * other grey, runs that page's entry animation, and restarts the auto-advance timer. Page 0 sets
 * every right-page view to gone (8 is View.GONE), so the right page's animator listeners can
 * reveal them again later. Page 1 hides the left views before its own animation starts. Any
 * exception is sent to Crashlytics and otherwise swallowed, so a page change cannot crash the
 * guide.
 */
package com.bramerix.android.keyboard.ui;

import android.support.v4.view.ViewPager;

import com.crashlytics.android.Crashlytics;
import com.bramerix.android.keyboard.R;

final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideNewActivity activity;

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        try {
            switch (position) {
                case 0:
                    activity.roundLeft.setBackground(activity.getResources().getDrawable(R.drawable.background_guide_viewpager_round_white));
                    activity.roundRight.setBackground(activity.getResources().getDrawable(R.drawable.background_guide_viewpager_round_grey));
                    GuideNewActivity.startLeftAnimation(activity);
                    // Hide the views of the second page
                    activity.rightKeyboard.setVisibility(8);
                    activity.rightTrophy.setVisibility(8);
                    activity.rightRobbin.setVisibility(8);
                    activity.rightRobbinBottom.setVisibility(8);
                    activity.rightRobbinLeftTop.setVisibility(8);
                    activity.rightRobbinRightTop.setVisibility(8);
                    activity.rightRobbinRightBottom.setVisibility(8);
                    activity.rightBrand.setVisibility(8);
                    break;
                case 1:
                    activity.roundLeft.setBackground(activity.getResources().getDrawable(R.drawable.background_guide_viewpager_round_grey));
                    activity.roundRight.setBackground(activity.getResources().getDrawable(R.drawable.background_guide_viewpager_round_white));
                    GuideNewActivity.hideLeftViews(activity);
                    GuideNewActivity.startRightAnimation(activity);
                    break;
                default:
                    break;
            }

            // This also runs for positions other than 0 and 1, so every selection restarts the
            // timer.
            GuideNewActivity.restartTimer(activity);
        } catch (Exception e) {
            // Logging can fail too, so it has its own catch that discards the error.
            try {
                Crashlytics.logException(e);
            } catch (Exception ignore) {

            }
        }
    }

    GuidePageChangeListener(GuideNewActivity activity) {
        this.activity = activity;
    }
}
