/*
 * Timer task that posts a message with arg2 set to 1 to the activity's handler. Each tick is
 * handled on that handler's thread, not the timer thread.
 */
package com.bramerix.android.keyboard.setting.grabsgame;

import android.os.Message;

import java.util.TimerTask;

final class TickTask extends TimerTask {
	final GrabsActivity activity;

	TickTask(GrabsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Message localMessage = new Message();
		localMessage.arg2 = 1;
		activity.handler.sendMessage(localMessage);
	}
}
