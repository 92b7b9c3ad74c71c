/*
 * Drives the panel during a 100 ms snap animation: each frame writes the animated integer into the
 * panel's FrameLayout top margin, then rescales the panel's effect views, OK view and result
 * background from that same value. It is registered on the animation that heads to marginTopEnd.
 */
package com.bramerix.android.keyboard.setting.clean.view;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;

final class CollapseAnimListener implements ValueAnimator.AnimatorUpdateListener {

    final PullDownScrollView panel;

    CollapseAnimListener(PullDownScrollView panel) {
        this.panel = panel;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int animatorValInt = (Integer) valueAnimator.getAnimatedValue();

        final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) panel.getLayoutParams();
        lp.topMargin = animatorValInt;
        panel.setLayoutParams(lp);


        // Maps the margin linearly onto 0..1. With marginTop 200 px and marginTopEnd 120 px, a
        // value of 160 gives 40 / 80 = 0.5. The clamps below keep the scale inside 0..1.
        float effScale = (animatorValInt - panel.marginTopEnd) / ((float) (panel.marginTop - panel.marginTopEnd));
        if (effScale > 1) {
            effScale = 1;
        }
        if (effScale < 0) {
            effScale = 0;
        }
        if (panel.effView != null) {
            for (View view : panel.effView) {
                view.setScaleX(effScale);
                view.setScaleY(effScale);
            }
        }
        if (panel.okView != null) {
            // The OK view peaks at 30% of its size.
            panel.okView.setScaleX(effScale * 0.3f);
            panel.okView.setScaleY(effScale * 0.3f);
        }

        if (panel.resultBackgroundView != null) {
            panel.resultBackgroundView.setPercent2(effScale);
        }
    }
}
