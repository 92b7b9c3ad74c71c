/*
 * Handles a press of the grab button. It spends one stored chance, or, when none are left, refills
 * chances from the time since the last recorded refill point and spends one of those. Each
 * successful press plays the clip sound, updates and persists the count, clears the activity's
 * ready flag and calls checkGrab. Presses while the activity is not ready do nothing.
 */
package com.bramerix.android.keyboard.setting.grabsgame;

import android.view.View;
import android.widget.Toast;

import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.utils.AppPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

final class ClaimClickListener implements View.OnClickListener {
	final GrabsActivity activity;

	ClaimClickListener(GrabsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		if (activity.ready) {
			if (activity.grabsCount > 0L) {
				activity.playClipSound();
				// Spending the first chance from a full count of 10 stamps the time that the
				// two-minute recovery is measured from.
				if (activity.grabsCount == 10L) {
					AppPreferences.setGrabsLastTime(System.currentTimeMillis());
					AppPreferences.getGrabsLastTime();
				}
				activity.grabsCount = activity.grabsCount - 1L;
				activity.grabsNumText.setText(activity.getResources().getText(R.string.grabs)
						+ String.valueOf(activity.grabsCount));
				AppPreferences.setGrabsNum(activity.grabsCount);
				activity.ready = false;
				activity.checkGrab();
				return;
			}
			long lastTime = AppPreferences.getGrabsLastTime();
			long elapsed = System.currentTimeMillis() - lastTime;
			// 每两分钟恢复一次机会
			if (elapsed > 120000L) {
				activity.playClipSound();
				// Example: 7 minutes elapsed is 420000 ms, giving 3 chances. 25 minutes would give
				// 12, which is capped at 10. One chance is then spent right away.
				activity.grabsCount = Math.min(elapsed / 120000L, 10L);
				// The clock restarts at now, so any part of an interval beyond the whole
				// two-minute steps is not carried over.
				AppPreferences.setGrabsLastTime(System.currentTimeMillis());
				activity.grabsCount = activity.grabsCount - 1L;
				activity.grabsNumText.setText(activity.getResources().getText(R.string.grabs)
						+ String.valueOf(activity.grabsCount));
				AppPreferences.setGrabsNum(activity.grabsCount);
				activity.ready = false;
				activity.checkGrab();
				return;
			}
			SimpleDateFormat format = new SimpleDateFormat("mm:ss");
			// Formatting in UTC stops the zone offset from shifting the minutes. Example: 30000 ms
			// elapsed shows 01:30 until the next chance.
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
			String str = format.format(new Date(120000L - elapsed));
			Toast.makeText(activity, activity.getString(R.string.grabs_more, str), Toast.LENGTH_SHORT).show();
		}
	}
}
