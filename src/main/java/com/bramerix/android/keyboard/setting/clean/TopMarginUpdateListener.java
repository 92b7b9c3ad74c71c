/*
 * Applies each integer value of the entrance margin animator as the top margin of the activity's
 * result view, so the view moves as the value changes.
 */
package com.bramerix.android.keyboard.setting.clean;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

final class TopMarginUpdateListener implements ValueAnimator.AnimatorUpdateListener
    {
    final ResultEntranceRunnable parentRunnable;
    
    TopMarginUpdateListener(ResultEntranceRunnable runnable) {
	parentRunnable = runnable;
    }
    
    public final void onAnimationUpdate(ValueAnimator animator) {
	int topMargin = ((Integer) animator.getAnimatedValue());
	// The cast requires resultView's layout params to be FrameLayout.LayoutParams; setting them
	// back makes the new margin take effect in layout.
	FrameLayout.LayoutParams layout = ((FrameLayout.LayoutParams) parentRunnable.activity.resultView.getLayoutParams());
	layout.topMargin=(topMargin);
	parentRunnable.activity.resultView.setLayoutParams(layout);
    }
    }
