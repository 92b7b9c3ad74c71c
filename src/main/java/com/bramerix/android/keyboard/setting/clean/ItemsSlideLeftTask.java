/*
 * Last step posted by ResultCompletionListener, 900 ms after the rocket-appear animation starts
 * and so 300 ms after ItemsSlideInTask's slide has ended. Over 600 ms it moves the five second-row
 * views off to the left from their staircase offsets.
 */
package com.bramerix.android.keyboard.setting.clean;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.bramerix.android.keyboard.utils.DensityUtils;
import com.bramerix.android.keyboard.utils.DisplayUtils;

final class ItemsSlideLeftTask implements Runnable {

    final ResultCompletionListener parent;

    ItemsSlideLeftTask(ResultCompletionListener parent) {
        this.parent = parent;
    }

    public final void run() {
        // Each target is minus half the screen width minus 100, 150, 200, 250 or 300 dp, so later
        // views travel further. On a 1080 px wide screen, rhambus2View1 ends at -540 px minus 100
        // dp.
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(parent.parent.activity.rhambus2View1, "TranslationX", 0f, -DisplayUtils.getScreenWidth(parent.parent.activity) / 2 - DensityUtils.dpToPx(100f));
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(parent.parent.activity.rhambus2View2, "TranslationX", DensityUtils.dpToPx(20f), -DisplayUtils.getScreenWidth(parent.parent.activity) / 2 - DensityUtils.dpToPx(150f));
        ObjectAnimator oa3 = ObjectAnimator.ofFloat(parent.parent.activity.rhambus2View3, "TranslationX", DensityUtils.dpToPx(40f), -DisplayUtils.getScreenWidth(parent.parent.activity) / 2 - DensityUtils.dpToPx(200f));
        ObjectAnimator oa4 = ObjectAnimator.ofFloat(parent.parent.activity.rhambus2View4, "TranslationX", DensityUtils.dpToPx(60f), -DisplayUtils.getScreenWidth(parent.parent.activity) / 2 - DensityUtils.dpToPx(250f));
        ObjectAnimator oa5 = ObjectAnimator.ofFloat(parent.parent.activity.rhambus2View5, "TranslationX", DensityUtils.dpToPx(80f), -DisplayUtils.getScreenWidth(parent.parent.activity) / 2 - DensityUtils.dpToPx(300f));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(oa1, oa2, oa3, oa4, oa5);
        animatorSet.setDuration(600);
        animatorSet.start();
        parent.parent.activity.animators.add(animatorSet);
    }

}
