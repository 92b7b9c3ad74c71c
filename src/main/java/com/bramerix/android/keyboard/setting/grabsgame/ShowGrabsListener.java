/*
 * At the start of its animation, swaps the opened-ball image for the boom image. boomImage becomes
 * visible and openBall is removed from the layout.
 */
package com.bramerix.android.keyboard.setting.grabsgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowGrabsListener extends AnimatorListenerAdapter {
	final GrabsActivity activity;

	ShowGrabsListener(GrabsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationStart(Animator paramAnimator) {
		super.onAnimationStart(paramAnimator);
		activity.boomImage.setVisibility(View.VISIBLE);
		activity.openBall.setVisibility(View.GONE);
	}
}
