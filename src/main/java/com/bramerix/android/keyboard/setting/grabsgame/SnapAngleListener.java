/*
 * After the drop, snaps the grabsView angle from 26 to 13 degrees over 150 ms and records the
 * animator. It then hands off to TranslateListener, which reads the stored distance to bring
 * everything back.
 */
package com.bramerix.android.keyboard.setting.grabsgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

final class SnapAngleListener extends AnimatorListenerAdapter {
	/**
	 * This is the drop distance computed by SlideOutListener, kept for the return trip.
	 */
	final float distance;
	final SlideOutListener parent;

	SnapAngleListener(SlideOutListener parent, float distance) {
		this.parent = parent;
		this.distance = distance;
	}

	@Override
	public final void onAnimationEnd(Animator paramAnimator) {
		super.onAnimationEnd(paramAnimator);
		ObjectAnimator localObjectAnimator = ObjectAnimator.ofFloat(
				parent.activity.grabsView, "snapAngle", new float[] {
						26.0F, 13.0F });
		localObjectAnimator.setDuration(150L);
		localObjectAnimator.start();
		parent.activity.animators.add(localObjectAnimator);
		localObjectAnimator.addListener(new TranslateListener(this));
	}
}
