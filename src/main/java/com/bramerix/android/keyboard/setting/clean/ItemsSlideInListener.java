/*
 * Makes the five second-row rhambus views visible as ItemsSlideInTask's set starts. At that moment
 * they are positioned at their starting offsets right of the screen center, from where they slide
 * in to the left. Nothing else in this sequence changes their visibility, so a change to when this
 * set starts also changes when they first appear.
 */
package com.bramerix.android.keyboard.setting.clean;

import android.animation.Animator;
import android.view.View;

final class ItemsSlideInListener implements Animator.AnimatorListener {

    final ItemsSlideInTask parent;

    ItemsSlideInListener(ItemsSlideInTask parent) {
        this.parent = parent;
    }

    public final void onAnimationStart(Animator animator) {
        parent.parent.parent.activity.rhambus2View1.setVisibility(View.VISIBLE);
        parent.parent.parent.activity.rhambus2View2.setVisibility(View.VISIBLE);
        parent.parent.parent.activity.rhambus2View3.setVisibility(View.VISIBLE);
        parent.parent.parent.activity.rhambus2View4.setVisibility(View.VISIBLE);
        parent.parent.parent.activity.rhambus2View5.setVisibility(View.VISIBLE);
    }

    public final void onAnimationRepeat(Animator animator) {
    }

    public final void onAnimationEnd(Animator animator) {
    }

    public final void onAnimationCancel(Animator animator) {
    }

}
