/*
 * Reveals the release text and the result panel the moment OkResultEntryTask's entry set starts,
 * so both become visible as their alpha begins rising from 0.5.
 */
package com.bramerix.android.keyboard.setting.clean;

import android.animation.Animator;
import android.view.View;

final class EntryAnimationListener implements Animator.AnimatorListener {

    final OkResultEntryTask parent;

    EntryAnimationListener(OkResultEntryTask parent) {
        this.parent = parent;
    }

    public final void onAnimationStart(Animator animator) {
        parent.activity.releaseText.setVisibility(View.VISIBLE);
        parent.activity.resultView.setVisibility(View.VISIBLE);
    }

    public final void onAnimationRepeat(Animator animator) {
    }

    public final void onAnimationEnd(Animator animator) {
    }

    public final void onAnimationCancel(Animator animator) {
    }

}
