/*
 * First step posted by ResultCompletionListener, 100 ms after the rocket-appear animation starts.
 * Over 400 ms it spreads the five rhambus views into a 20 dp staircase, finishing 300 ms before
 * ItemsDropTask starts from those offsets.
 */
package com.bramerix.android.keyboard.setting.clean;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.bramerix.android.keyboard.utils.DensityUtils;

final class ItemsSlideUpTask implements Runnable {

    final ResultCompletionListener parent;

    ItemsSlideUpTask(ResultCompletionListener parent) {
        this.parent = parent;
    }

    public final void run() {
        // rhambus1 stays at 0 as the top step; the others end at 20, 40, 60 and 80 dp, matching
        // ItemsDropTask's start values.
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(parent.parent.activity.rhambus1, "TranslationY", 0f, 0f);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(parent.parent.activity.rhambus2, "TranslationY", 0f, DensityUtils.dpToPx(20f));
        ObjectAnimator oa3 = ObjectAnimator.ofFloat(parent.parent.activity.rhambus3, "TranslationY", 0f, DensityUtils.dpToPx(40f));
        ObjectAnimator oa4 = ObjectAnimator.ofFloat(parent.parent.activity.rhambus4, "TranslationY", 0f, DensityUtils.dpToPx(60f));
        ObjectAnimator oa5 = ObjectAnimator.ofFloat(parent.parent.activity.rhambus5, "TranslationY", 0f, DensityUtils.dpToPx(80f));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new ItemsSlideUpListener(this));
        animatorSet.playTogether(oa1, oa2, oa3, oa4, oa5);
        animatorSet.setDuration(400);
        animatorSet.start();
        parent.parent.activity.animators.add(animatorSet);
    }

}
