/*
 * Return leg of the grab, run over 500 ms. It moves grabsView back from the drop distance to 0,
 * runs the activity's snap animator back over the same range, and lifts the grabbed ball view by
 * that distance from targetY. When the set ends, HideViewListener hides the ball and shows the
 * opened one.
 */
package com.bramerix.android.keyboard.setting.grabsgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

final class TranslateListener extends AnimatorListenerAdapter {
	final SnapAngleListener parent;

	TranslateListener(SnapAngleListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onAnimationEnd(Animator paramAnimator) {
		super.onAnimationEnd(paramAnimator);
		ObjectAnimator translateBack = ObjectAnimator.ofFloat(
				parent.parent.activity.grabsView, "translationY", new float[] {
						parent.distance, 0.0F });
		ValueAnimator heightBack = parent.parent.activity.createSnapAnimator(
				parent.distance, 0.0F);
		// The ball rises by the same amount as grabsView. Example: with targetY 900 and a distance
		// of 634, it ends at 266.
		ObjectAnimator viewBack = ObjectAnimator.ofFloat(
				parent.parent.view, "translationY", new float[] {
						parent.parent.targetY, parent.parent.targetY - parent.distance });
		AnimatorSet localAnimatorSet = new AnimatorSet();
		localAnimatorSet.playTogether(new Animator[] { translateBack,
				heightBack, viewBack });
		localAnimatorSet.setDuration(500L);
		localAnimatorSet.start();
		parent.parent.activity.animators.add(localAnimatorSet);
		localAnimatorSet.addListener(new HideViewListener(this));
	}
}
