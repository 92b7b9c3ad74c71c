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
		activity.canGrab = true;
		activity.resetGrab();
		if ((activity.secondAnimator != null)
				&& (activity.firstAnimator != null)) {
			activity.secondAnimator.setCurrentPlayTime(
					activity.secondPlayTime);
			activity.firstAnimator.setCurrentPlayTime(
					activity.firstPlayTime);
			activity.firstAnimator.start();
			activity.secondAnimator.start();
			activity.runningAnimators.add(activity.firstAnimator);
			activity.runningAnimators.add(activity.secondAnimator);
		}
	}
}
