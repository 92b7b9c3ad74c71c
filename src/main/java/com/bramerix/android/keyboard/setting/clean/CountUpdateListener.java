/*
 * Shows each frame's value of an integer animator as text in the activity's memory size label, so
 * the number counts visibly.
 */
package com.bramerix.android.keyboard.setting.clean;

import android.animation.ValueAnimator;

final class CountUpdateListener implements ValueAnimator.AnimatorUpdateListener
    {
    final BoostResultActivity activity;
    
    CountUpdateListener(BoostResultActivity boostResultActivity) {
	activity = boostResultActivity;
    }
    
    public final void onAnimationUpdate(ValueAnimator animator) {
	// The animator must be built with int values; a float-valued animator would make this cast
	// throw.
	int integer = (Integer) animator.getAnimatedValue();
	activity.memorySizeText.setText(String.valueOf(integer));
    }
    }
