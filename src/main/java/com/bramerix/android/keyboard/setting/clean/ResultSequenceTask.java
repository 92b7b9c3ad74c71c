/*
 * Starts the rocket result sequence of BoostResultActivity. It shows the rocket light and plays
 * three line percent animations one after another. The rocket-appear animation runs alongside the
 * first line, and its listener schedules the item animations.
 */
package com.bramerix.android.keyboard.setting.clean;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

final class ResultSequenceTask implements Runnable {

    final BoostResultActivity activity;

    ResultSequenceTask(BoostResultActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.rocketLightView.setVisibility(View.VISIBLE);
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(activity.threeLine1, "percent", 0f, 1f);
        oa1.setDuration(300);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(activity.threeLine2, "percent", 0f, 1f);
        oa2.setDuration(300);
        ObjectAnimator oa3 = ObjectAnimator.ofFloat(activity.threeLine3, "percent", 0f, 1f);
        oa3.setDuration(300);
        oa1.addListener(new FirstItemShowListener(this));
        oa2.addListener(new SecondItemShowListener(this));
        oa3.addListener(new ThirdItemShowListener(this));
        ObjectAnimator oa4 = ObjectAnimator.ofFloat(activity.rocketAppearView, "nowPercent", 1f, 0f);
        oa4.setDuration(1000);
        oa4.addListener(new ResultCompletionListener(this));
        AnimatorSet animatorSet = new AnimatorSet();
        // Together with the next call, the set plays oa1 and oa4 at once, then oa2 after oa1 and
        // oa3 after oa2; the three lines take 900 ms in total while oa4 runs for 1000 ms.
        animatorSet.playTogether(oa1, oa4);
        animatorSet.playSequentially(oa1, oa2, oa3);
        animatorSet.start();
        activity.animators.add(animatorSet);
    }

}
