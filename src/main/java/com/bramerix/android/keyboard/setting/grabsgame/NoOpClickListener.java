/*
 * Click listener whose onClick does nothing. It keeps the activity reference but never reads it.
 */
package com.bramerix.android.keyboard.setting.grabsgame;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
	final GrabsActivity activity;

	NoOpClickListener(GrabsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
	}
}
