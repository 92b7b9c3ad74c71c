/*
 * Last step of the grab chain. After the return animation ends, it hides the grabbed ball view and
 * reads the ball's type from grabs_view_tag. It then overwrites the tag with 5 and asks the
 * activity to show the opened ball of that type.
 */
package com.bramerix.android.keyboard.setting.grabsgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.bramerix.android.keyboard.R;

final class HideViewListener extends AnimatorListenerAdapter {
	final TranslateListener parent;

	HideViewListener(TranslateListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onAnimationEnd(Animator paramAnimator) {
		super.onAnimationEnd(paramAnimator);
		parent.parent.parent.view.setVisibility(View.GONE);
		int ballType = ((Integer) parent.parent.parent.view
				.getTag(R.id.grabs_view_tag)).intValue();
		// The tag is read before it is overwritten. A value of 5 is what ShowViewListener checks
		// to keep this view hidden later.
		parent.parent.parent.view.setTag(R.id.grabs_view_tag,
				Integer.valueOf(5));
		parent.parent.parent.activity.showOpenedBall(ballType);
	}
}
