/*
 * Timer task that stores the current time in the activity's baseTime, then posts a message with
 * arg1 set to 1 to the activity's handler. baseTime is written on the timer thread before the
 * message is sent.
 */
package com.bramerix.android.keyboard.setting.grabsgame;

import android.os.Message;

import java.util.TimerTask;

final class TimeUpdateTask extends TimerTask {
	final GrabsActivity activity;

	TimeUpdateTask(GrabsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.baseTime = System.currentTimeMillis();
		Message localMessage = new Message();
		localMessage.arg1 = 1;
		activity.handler.sendMessage(localMessage);
	}
}
