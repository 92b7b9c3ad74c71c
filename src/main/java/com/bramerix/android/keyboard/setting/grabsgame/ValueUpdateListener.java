/*
 * Copies each animated float into the activity's startX field, so startX follows the animator's
 * current value on every frame.
 */
package com.bramerix.android.keyboard.setting.grabsgame;

import android.animation.ValueAnimator;

final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final GrabsActivity activity;

	ValueUpdateListener(GrabsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator paramValueAnimator) {
		activity.startX = (Float) paramValueAnimator.getAnimatedValue();
	}
}
