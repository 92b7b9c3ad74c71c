/*
 * Begins the drop. When the preceding animation ends, it lowers grabsView until a point 33dp below
 * its top reaches targetY. It animates translation and the activity's snap animator from 0 to that
 * distance together over 500 ms. The set is tracked in the activity's animators list, and
 * SnapAngleListener carries the chain on with the same distance.
 */
package com.bramerix.android.keyboard.setting.grabsgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.bramerix.android.keyboard.utils.DensityUtils;

final class SlideOutListener extends AnimatorListenerAdapter {
	final GrabsActivity activity;
	final float targetY;
	final ImageView view;

	SlideOutListener(GrabsActivity activity, float targetY, ImageView view) {
		this.activity = activity;
		this.targetY = targetY;
		this.view = view;
	}

	@Override
	public final void onAnimationEnd(Animator paramAnimator) {
		super.onAnimationEnd(paramAnimator);
		float grabsY = activity.grabsView.getY();
		// Example: targetY 900px, grabsView at 200px, and 33dp at density 2 is 66px, so the drop
		// is 634px.
		float dropDistance = this.targetY - grabsY - DensityUtils.dpToPx(33.0F);
		ValueAnimator localValueAnimator = activity.createSnapAnimator(0.0F, dropDistance);
		ObjectAnimator localObjectAnimator = ObjectAnimator.ofFloat(
				activity.grabsView, "translationY", new float[] {
						0.0F, dropDistance });
		AnimatorSet localAnimatorSet = new AnimatorSet();
		localAnimatorSet.playTogether(new Animator[] { localValueAnimator,
				localObjectAnimator });
		localAnimatorSet.setDuration(500L);
		localAnimatorSet.start();
		activity.animators.add(localAnimatorSet);
		localAnimatorSet.addListener(new SnapAngleListener(this, dropDistance));
	}
}
