/*
 * When its animation ends, marks the activity ready for the next grab and resets the grab. If both
 * animators exist, it also restarts the main and grid animators and tracks them in the animators
 * list.
 */
package com.bramerix.android.keyboard.setting.grabsgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ResumeAnimationListener extends AnimatorListenerAdapter {
	final GrabsActivity activity;

	ResumeAnimationListener(GrabsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animator paramAnimator) {
		super.onAnimationEnd(paramAnimator);
		activity.ready = true;
		activity.resetGrab();
		if ((activity.gridAnimator != null)
				&& (activity.mainAnimator != null)) {
			// Seeking before start makes playback begin at the saved gridPlayTime and mainPlayTime
			// instead of at the start.
			activity.gridAnimator.setCurrentPlayTime(
					activity.gridPlayTime);
			activity.mainAnimator.setCurrentPlayTime(
					activity.mainPlayTime);
			activity.mainAnimator.start();
			activity.gridAnimator.start();
			activity.animators.add(activity.mainAnimator);
			activity.animators.add(activity.gridAnimator);
		}
	}
}
