/*
 * Shows a ball view when its animation starts, unless the view's grabs_view_tag is 5.
 * HideViewListener sets that value after the ball has been grabbed.
 */
package com.bramerix.android.keyboard.setting.grabsgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

import com.bramerix.android.keyboard.R;

final class ShowViewListener extends AnimatorListenerAdapter {
	final GrabsActivity activity;
	final ImageView view;

	ShowViewListener(GrabsActivity activity, ImageView view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public final void onAnimationStart(Animator paramAnimator) {
		super.onAnimationStart(paramAnimator);
		// The tag must already hold an Integer. A missing tag would make unboxing throw a
		// NullPointerException.
		if (((Integer) view.getTag(R.id.grabs_view_tag)).intValue() != 5)
			view.setVisibility(View.VISIBLE);
	}
}
