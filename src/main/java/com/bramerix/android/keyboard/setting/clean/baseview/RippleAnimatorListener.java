/*
 * Finishes a ripple animation on the layout: unless the ripple persists it resets the radius and
 * alpha, optionally runs a queued action, and clears the pressed state.
 */
package com.bramerix.android.keyboard.setting.clean.baseview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class RippleAnimatorListener extends AnimatorListenerAdapter {
    final MaterialRippleLayoutNowShrink layout;
    final Runnable endAction;

    RippleAnimatorListener(MaterialRippleLayoutNowShrink materialRippleLayoutNowShrink, Runnable runnable) {
        this.layout = materialRippleLayoutNowShrink;
        this.endAction = runnable;
    }

    public final void onAnimationEnd(Animator animator) {
        if (!this.layout.ripplePersistent) {
            this.layout.setRadius(0.0f);
            this.layout.setRippleAlpha(this.layout.defaultRippleAlpha);
        }
        // The action runs only when one was given and the layout's runAfterAnimation flag is set.
        if (this.endAction != null && this.layout.runAfterAnimation) {
            this.endAction.run();
        }
        this.layout.setPressed(false);
        this.layout.childView.setPressed(false);
    }
}
