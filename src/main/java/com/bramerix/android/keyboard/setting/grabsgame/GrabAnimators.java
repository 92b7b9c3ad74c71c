package com.bramerix.android.keyboard.setting.grabsgame;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

public final class GrabAnimators {
	ObjectAnimator animatorOne;
	ObjectAnimator animatorTwo;
	ObjectAnimator animatorThree;
	ValueAnimator valueAnimator;
	long startTime = 0;
	long pauseTime = 0;
	long elapsedTime = 0;
	long endTime = 0;

	public GrabAnimators(ObjectAnimator animatorOne,
			ObjectAnimator animatorTwo, ObjectAnimator animatorThree,
			ValueAnimator valueAnimator) {
		this.animatorOne = animatorOne;
		this.animatorTwo = animatorTwo;
		this.animatorThree = animatorThree;
		this.valueAnimator = valueAnimator;
	}
}
