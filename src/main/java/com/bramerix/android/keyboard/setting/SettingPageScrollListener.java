/*
 * Animator update listener that scrolls the page's recycler view by a share of its height on every
 * frame.
 */
package com.bramerix.android.keyboard.setting;

import android.animation.ValueAnimator;

final class SettingPageScrollListener implements ValueAnimator.AnimatorUpdateListener {
    private final SettingPageView view;

    SettingPageScrollListener(SettingPageView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The delta applies afresh on each frame and is negated, so positive animated values
        // scroll toward the start of the list; e.g. 0.25 on an 800 px list scrolls 200 px that
        // frame. The cast requires a Float-valued animator.
        view.recyclerView.smoothScrollBy(
                0,
                -(int) ((Float) animation.getAnimatedValue() * view.recyclerView.getHeight())
        );
    }
}
