/*
 * First animation of BoostResultOkActivity, posted 300 ms after creation. It fades the ok text in
 * over 500 ms while the ok view's nowPercent runs from 0 to 300 over 1500 ms;
 * OkResultAnimationListener's end callback fires only when the longer 1500 ms animation finishes.
 */
package com.bramerix.android.keyboard.setting.clean;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

final class OkResultStartTask implements Runnable {

    final BoostResultOkActivity activity;

    OkResultStartTask(BoostResultOkActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        ObjectAnimator oa = ObjectAnimator.ofInt(activity.okClipView, "nowPercent", 0, 300);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(activity.okText, "Alpha", 0f, 1f);
        oa.setDuration(1500);
        oa2.setDuration(500);

        AnimatorSet okAnimatorSet = new AnimatorSet();
        okAnimatorSet.playTogether(oa2, oa);
        okAnimatorSet.addListener(new OkResultAnimationListener(activity));
        okAnimatorSet.start();
        activity.animators.add(okAnimatorSet);
    }

}
