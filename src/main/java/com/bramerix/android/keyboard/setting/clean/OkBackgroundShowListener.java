/*
 * Makes the result background visible as its percent growth starts inside
 * OkResultAnimationListener's set, so it is shown together with that growth animation.
 */
package com.bramerix.android.keyboard.setting.clean;

import android.animation.Animator;
import android.view.View;

final class OkBackgroundShowListener implements Animator.AnimatorListener {

    final BoostResultOkActivity activity;

    OkBackgroundShowListener(BoostResultOkActivity activity) {
        this.activity = activity;
    }

    public final void onAnimationStart(Animator animator) {
        activity.backgroundView.setVisibility(View.VISIBLE);
    }

    public final void onAnimationRepeat(Animator animator) {
    }

    public final void onAnimationEnd(Animator animator) {
    }

    public final void onAnimationCancel(Animator animator) {
    }
}
