/*
 * Makes the activity's question mark visible as soon as its animation starts, so the mark stays on
 * screen for the whole animation.
 */
package com.bramerix.android.keyboard.setting.grabsgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowBannerListener extends AnimatorListenerAdapter {
	final GrabsActivity activity;

	ShowBannerListener(GrabsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationStart(Animator paramAnimator) {
		super.onAnimationStart(paramAnimator);
		activity.questionMark.setVisibility(View.VISIBLE);
	}
}
