/*
 * Animation update listener that sets the activity's grabsMain height to 170dp plus the animator's
 * current float value. It then requests a layout, because changing the layout params alone does
 * not resize the view.
 */
package com.bramerix.android.keyboard.setting.grabsgame;

import android.animation.ValueAnimator;

import com.bramerix.android.keyboard.utils.DensityUtils;

final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final GrabsActivity activity;

	HeightUpdateListener(GrabsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator paramValueAnimator) {
		float f = ((Float) paramValueAnimator.getAnimatedValue()).floatValue();
		activity.grabsMain.getLayoutParams().height = (int) (DensityUtils
				.dpToPx(170.0F) + f);
		activity.grabsMain.requestLayout();
	}
}
