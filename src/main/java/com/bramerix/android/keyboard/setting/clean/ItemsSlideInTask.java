/*
 * Second step posted by ResultCompletionListener, 200 ms after the rocket-appear animation starts.
 * Over 400 ms it slides the five second-row rhambus views in from the right, leaving them in a
 * staircase that ItemsSlideLeftTask later starts from.
 */
package com.bramerix.android.keyboard.setting.clean;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.bramerix.android.keyboard.utils.DensityUtils;
import com.bramerix.android.keyboard.utils.DisplayUtils;

final class ItemsSlideInTask implements Runnable {

    final ResultCompletionListener parent;

    ItemsSlideInTask(ResultCompletionListener parent) {
        this.parent = parent;
    }

    public final void run() {
        // All five start at half the screen width plus 220 dp. They end at 0, 20, 40, 60 and 80
        // dp, the same offsets ItemsSlideLeftTask uses as its start values, so the two must be
        // changed together.
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(parent.parent.activity.rhambus2View1, "TranslationX",
                DisplayUtils.getScreenWidth(parent.parent.activity) / 2 + DensityUtils.dpToPx(220f), 0f);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(parent.parent.activity.rhambus2View2, "TranslationX",
                DisplayUtils.getScreenWidth(parent.parent.activity) / 2 + DensityUtils.dpToPx(220f), DensityUtils.dpToPx(20f));
        ObjectAnimator oa3 = ObjectAnimator.ofFloat(parent.parent.activity.rhambus2View3, "TranslationX",
                DisplayUtils.getScreenWidth(parent.parent.activity) / 2 + DensityUtils.dpToPx(220f), DensityUtils.dpToPx(40f));
        ObjectAnimator oa4 = ObjectAnimator.ofFloat(parent.parent.activity.rhambus2View4, "TranslationX",
                DisplayUtils.getScreenWidth(parent.parent.activity) / 2 + DensityUtils.dpToPx(220f), DensityUtils.dpToPx(60f));
        ObjectAnimator oa5 = ObjectAnimator.ofFloat(parent.parent.activity.rhambus2View5, "TranslationX",
                DisplayUtils.getScreenWidth(parent.parent.activity) / 2 + DensityUtils.dpToPx(220f), DensityUtils.dpToPx(80f));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new ItemsSlideInListener(this));
        animatorSet.playTogether(oa1, oa2, oa3, oa4, oa5);
        animatorSet.setDuration(400);
        animatorSet.start();
        parent.parent.activity.animators.add(animatorSet);
    }

}
