/*
 * Third step posted by ResultCompletionListener, 800 ms after the rocket-appear animation starts.
 * It moves the five rhambus views down together over 600 ms, each starting from the offset
 * ItemsSlideUpTask left it at.
 */
package com.bramerix.android.keyboard.setting.clean;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.bramerix.android.keyboard.utils.DensityUtils;
import com.bramerix.android.keyboard.utils.DisplayUtils;

final class ItemsDropTask implements Runnable {

    final ResultCompletionListener parent;

    ItemsDropTask(ResultCompletionListener parent) {
        this.parent = parent;
    }

    public final void run() {
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(parent.parent.activity.rhambus1, "TranslationY", 0f, DensityUtils.dpToPx(500f));
        // Later items fall further: each target is half the screen height plus 80, 180, 280 or 380
        // dp. On a 1920 px tall screen, rhambus2 therefore ends at 960 px plus 80 dp, while
        // rhambus1 moves a fixed 500 dp.
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(parent.parent.activity.rhambus2, "TranslationY", DensityUtils.dpToPx(20f), DisplayUtils.getScreenHeight(parent.parent.activity) / 2 + DensityUtils.dpToPx(80f));
        ObjectAnimator oa3 = ObjectAnimator.ofFloat(parent.parent.activity.rhambus3, "TranslationY", DensityUtils.dpToPx(40f), DisplayUtils.getScreenHeight(parent.parent.activity) / 2 + DensityUtils.dpToPx(180f));
        ObjectAnimator oa4 = ObjectAnimator.ofFloat(parent.parent.activity.rhambus4, "TranslationY", DensityUtils.dpToPx(60f), DisplayUtils.getScreenHeight(parent.parent.activity) / 2 + DensityUtils.dpToPx(280f));
        ObjectAnimator oa5 = ObjectAnimator.ofFloat(parent.parent.activity.rhambus5, "TranslationY", DensityUtils.dpToPx(80f), DisplayUtils.getScreenHeight(parent.parent.activity) / 2 + DensityUtils.dpToPx(380f));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(oa1, oa2, oa3, oa4, oa5);
        animatorSet.setDuration(600);
        animatorSet.start();
        parent.parent.activity.animators.add(animatorSet);
    }

}
