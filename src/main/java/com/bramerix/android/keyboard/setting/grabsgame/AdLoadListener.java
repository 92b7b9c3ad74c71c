/*
 * Receives ad callbacks for the grabs game screen. When an ad view is ready, it replaces anything
 * held in the activity's ad container, makes the container visible, marks the ad as loaded and
 * asks the activity to show it.
 */
package com.bramerix.android.keyboard.setting.grabsgame;

import android.view.View;

import com.bramerix.android.keyboard.ad.AdCallback;

final class AdLoadListener implements AdCallback {
	final GrabsActivity activity;

	AdLoadListener(GrabsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAdError(String paramString) {
		paramString.equals("du");
		paramString.equals("admob");
	}

	@Override
	public final void onAdViewReady(View paramView) {
		activity.adContainer.setVisibility(View.VISIBLE);
		// Clearing the container first means it holds at most one ad view, even if this callback
		// fires more than once.
		activity.adContainer.removeAllViews();
		activity.adContainer.addView(paramView);
		activity.adLoaded = true;
		activity.showAdIfReady();
	}
}
