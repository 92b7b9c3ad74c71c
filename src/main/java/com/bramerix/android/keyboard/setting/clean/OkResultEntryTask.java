/*
 * Third stage of BoostResultOkActivity, posted while the 500 ms background growth is still
 * running. Over 300 ms it eases the result panel's top margin from 190 dp to 180 dp, lifts the
 * release text 10 dp into place, and raises both from half to full opacity.
 */
package com.bramerix.android.keyboard.setting.clean;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import com.bramerix.android.keyboard.utils.DensityUtils;

final class OkResultEntryTask implements Runnable {

    final BoostResultOkActivity activity;

    OkResultEntryTask(BoostResultOkActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        ValueAnimator v = ValueAnimator.ofInt((int) DensityUtils.dpToPx(190), (int) DensityUtils.dpToPx(180));
        v.addUpdateListener(new EntryTopMarginUpdater(this));
        activity.animators.add(v);
        ObjectAnimator obj2 = ObjectAnimator.ofFloat(activity.releaseText, "TranslationY", DensityUtils.dpToPx(10f), 0f);

        // These alpha animators get no duration of their own, so they use the animator default of
        // 300 ms, matching the others.
        ObjectAnimator obj3 = ObjectAnimator.ofFloat(activity.resultView, "Alpha", 0.5f, 1f);
        ObjectAnimator obj4 = ObjectAnimator.ofFloat(activity.releaseText, "Alpha", 0.5f, 1f);
        v.setDuration(300);
        obj2.setDuration(300);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new EntryAnimationListener(this));
        animatorSet.playTogether(obj2, v, obj3, obj4);
        animatorSet.start();
        activity.animators.add(animatorSet);
    }

}
