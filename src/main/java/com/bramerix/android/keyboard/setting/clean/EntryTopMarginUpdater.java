/*
 * Applies each value from OkResultEntryTask's integer animator as the result panel's top margin,
 * moving the panel up from 190 dp to 180 dp of margin.
 */
package com.bramerix.android.keyboard.setting.clean;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

final class EntryTopMarginUpdater implements ValueAnimator.AnimatorUpdateListener {

    final OkResultEntryTask parent;

    EntryTopMarginUpdater(OkResultEntryTask parent) {
        this.parent = parent;
    }

    public void onAnimationUpdate(ValueAnimator animator) {
        int topMargin = ((Integer) animator.getAnimatedValue()).intValue();
        // The cast requires the panel to sit in a FrameLayout; setting the params back makes the
        // view lay out again with the new margin.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) parent.activity.resultView.getLayoutParams();
        layoutParams.topMargin = topMargin;
        parent.activity.resultView.setLayoutParams(layoutParams);
    }

}
