/*
 * Tied to the rocket-appear animation in ResultSequenceTask. On start it shows the rocket and
 * shadow views and posts the four item tasks at 100, 200, 800 and 900 ms; on end it calls
 * BoostResultActivity.startLinesFlyAnimation.
 */
package com.bramerix.android.keyboard.setting.clean;

import android.animation.Animator;
import android.view.View;

final class ResultCompletionListener implements Animator.AnimatorListener {

    final ResultSequenceTask parent;

    ResultCompletionListener(ResultSequenceTask parent) {
        this.parent = parent;
    }

    public final void onAnimationStart(Animator animator) {
        parent.activity.rocketAppearView.setVisibility(View.VISIBLE);
        parent.activity.shadowView.setVisibility(View.VISIBLE);
        // The delays interlock with the start values: ItemsDropTask and ItemsSlideLeftTask begin
        // from the offsets the two earlier tasks finish at.
        parent.activity.handler.postDelayed(new ItemsSlideUpTask(this), 100);
        parent.activity.handler.postDelayed(new ItemsSlideInTask(this), 200);
        parent.activity.handler.postDelayed(new ItemsDropTask(this), 800);
        parent.activity.handler.postDelayed(new ItemsSlideLeftTask(this), 900);
    }

    public final void onAnimationRepeat(Animator animator) {
    }

    public final void onAnimationEnd(Animator animator) {
        BoostResultActivity.startLinesFlyAnimation(parent.activity);
    }

    public final void onAnimationCancel(Animator animator) {
    }
}
