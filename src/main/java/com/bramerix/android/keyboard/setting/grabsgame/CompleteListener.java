/*
 * At the end of its animation, flags the ad banner slot as ready and calls showAdIfReady.
 * AdLoadListener also calls that method once the ad loads, so either event can come first.
 */
package com.bramerix.android.keyboard.setting.grabsgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class CompleteListener extends AnimatorListenerAdapter {

	final GrabsActivity activity;

	CompleteListener(GrabsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animator paramAnimator) {
		super.onAnimationEnd(paramAnimator);
		activity.adBannerReady = true;
		activity.showAdIfReady();
	}
}
