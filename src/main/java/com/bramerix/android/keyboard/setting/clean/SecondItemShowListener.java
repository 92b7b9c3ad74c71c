/*
 * Makes the second line visible when its percent animation starts, 300 ms into
 * ResultSequenceTask's set, right after the first line finishes.
 */
package com.bramerix.android.keyboard.setting.clean;

import android.animation.Animator;
import android.view.View;

final class SecondItemShowListener implements Animator.AnimatorListener {

    final ResultSequenceTask parent;

    SecondItemShowListener(ResultSequenceTask parent) {
        this.parent = parent;
    }

    public final void onAnimationStart(Animator animator) {
        parent.activity.threeLine2.setVisibility(View.VISIBLE);
    }

    public final void onAnimationRepeat(Animator animator) {
    }

    public final void onAnimationEnd(Animator animator) {
    }

    public final void onAnimationCancel(Animator animator) {
    }
}
