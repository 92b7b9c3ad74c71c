/*
 * Makes the first of the three lines visible when its percent animation starts, which is at the
 * very start of ResultSequenceTask's set, together with the rocket-appear animation.
 */
package com.bramerix.android.keyboard.setting.clean;

import android.animation.Animator;
import android.view.View;

final class FirstItemShowListener implements Animator.AnimatorListener {

    final ResultSequenceTask parent;

    FirstItemShowListener(ResultSequenceTask parent) {
        this.parent = parent;
    }

    public final void onAnimationStart(Animator animator) {
        parent.activity.threeLine1.setVisibility(View.VISIBLE);
    }

    public final void onAnimationRepeat(Animator animator) {
    }

    public final void onAnimationEnd(Animator animator) {
    }

    public final void onAnimationCancel(Animator animator) {
    }
}
