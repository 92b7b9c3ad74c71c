/*
 * When a ball's animation ends, moves its view from the activity's active list back to the idle
 * pool for reuse.
 */
package com.bramerix.android.keyboard.setting.grabsgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

final class RemoveViewListener extends AnimatorListenerAdapter {
	final GrabsActivity activity;
	final GrabAnimators animators;
	final ImageView view;

	RemoveViewListener(GrabsActivity activity, ImageView view,
			GrabAnimators animators) {
		this.activity = activity;
		this.view = view;
		this.animators = animators;
	}

	@Override
	public final void onAnimationEnd(Animator paramAnimator) {
		super.onAnimationEnd(paramAnimator);
		activity.activeBalls.remove(view);
		// The view is added to idleBalls only after it has been removed from activeBalls.
		view.clearAnimation();
		activity.idleBalls.add(this.view);
		// The ball's animator group is removed from grabAnimators only while no ball is marked
		// hit; otherwise it stays listed.
		if (!activity.ballHit) {
			activity.grabAnimators.remove(this.animators);
		}
	}
}
