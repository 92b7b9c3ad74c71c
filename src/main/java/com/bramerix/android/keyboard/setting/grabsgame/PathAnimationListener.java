/*
 * Moves an image view along a path. On each frame, the animated float is used as a distance along
 * the measured path, PathMeasure returns the point at that distance, and the view is placed there.
 */
package com.bramerix.android.keyboard.setting.grabsgame;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;
import android.widget.ImageView;

final class PathAnimationListener implements ValueAnimator.AnimatorUpdateListener {
	final GrabsActivity activity;
	final ImageView target;
	/**
	 * Must hold at least two floats, because getPosTan writes x and y into it on every frame.
	 */
	final float[] positions;
	final PathMeasure pathMeasure;

	PathAnimationListener(GrabsActivity activity, PathMeasure pathMeasure,
			float[] positions, ImageView target) {
		this.activity = activity;
		this.pathMeasure = pathMeasure;
		this.positions = positions;
		this.target = target;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator paramValueAnimator) {
		float pos = ((Float) paramValueAnimator.getAnimatedValue()).floatValue();
		// Passing null for the tangent skips computing the direction.
		pathMeasure.getPosTan(pos, positions, null);
		target.setX(positions[0]);
		target.setY(positions[1]);
	}
}
