/*
 * Groups one ball's four animators (scale X, scale Y, alpha and movement along a path) with a
 * play-time field for each. The activity's grabAnimators list stores the group as one unit, and
 * RemoveViewListener removes it from there.
 */
package com.bramerix.android.keyboard.setting.grabsgame;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

public final class GrabAnimators {
	ObjectAnimator scaleXAnimator;
	ObjectAnimator scaleYAnimator;
	ObjectAnimator alphaAnimator;
	ValueAnimator pathAnimator;
	/**
	 * The play-time fields start at 0 and are not set by the constructor.
	 */
	long scaleXPlayTime = 0;
	long scaleYPlayTime = 0;
	long alphaPlayTime = 0;
	long pathPlayTime = 0;

	public GrabAnimators(ObjectAnimator scaleXAnimator,
			ObjectAnimator scaleYAnimator, ObjectAnimator alphaAnimator,
			ValueAnimator pathAnimator) {
		this.scaleXAnimator = scaleXAnimator;
		this.scaleYAnimator = scaleYAnimator;
		this.alphaAnimator = alphaAnimator;
		this.pathAnimator = pathAnimator;
	}
}
