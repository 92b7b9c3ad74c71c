/*
 * Makes all five rhambus views visible when ItemsSlideUpTask's set starts, the first point in
 * ResultCompletionListener's sequence where they are shown. ItemsDropTask later animates these
 * same views without touching their visibility, so it relies on this step having run first.
 */
package com.bramerix.android.keyboard.setting.clean;

import android.animation.Animator;
import android.view.View;

final class ItemsSlideUpListener implements Animator.AnimatorListener {

    final ItemsSlideUpTask parent;

    ItemsSlideUpListener(ItemsSlideUpTask parent) {
        this.parent = parent;
    }

    public final void onAnimationStart(Animator animator) {
        parent.parent.parent.activity.rhambus1.setVisibility(View.VISIBLE);
        parent.parent.parent.activity.rhambus2.setVisibility(View.VISIBLE);
        parent.parent.parent.activity.rhambus3.setVisibility(View.VISIBLE);
        parent.parent.parent.activity.rhambus4.setVisibility(View.VISIBLE);
        parent.parent.parent.activity.rhambus5.setVisibility(View.VISIBLE);
    }

    public final void onAnimationRepeat(Animator animator) {
    }

    public final void onAnimationEnd(Animator animator) {
    }

    public final void onAnimationCancel(Animator animator) {
    }

}
