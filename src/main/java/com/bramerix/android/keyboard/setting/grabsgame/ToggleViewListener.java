/*
 * Swaps a view with the activity's question mark for the length of an animation. At the start, the
 * view is hidden and the question mark shown; at the end, the swap is reversed.
 */
package com.bramerix.android.keyboard.setting.grabsgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ToggleViewListener extends AnimatorListenerAdapter {
	final GrabsActivity activity;
	final View view;

	ToggleViewListener(GrabsActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public final void onAnimationEnd(Animator paramAnimator) {
		super.onAnimationEnd(paramAnimator);
		// This undoes onAnimationStart, so after the end only the view shows and the question mark
		// is gone.
		this.view.setVisibility(View.VISIBLE);
		activity.questionMark.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationStart(Animator paramAnimator) {
		super.onAnimationStart(paramAnimator);
		this.view.setVisibility(View.GONE);
		activity.questionMark.setVisibility(View.VISIBLE);
	}
}
