/*
 * Toggles background music. It flips the musicOn flag and persists it under "grabs_music", then
 * pauses or starts the player and sets the voice button's selected state to match.
 */
package com.bramerix.android.keyboard.setting.grabsgame;

import android.view.View;

import com.bramerix.android.keyboard.utils.AppSettings;

final class MusicToggleListener implements View.OnClickListener {
	final GrabsActivity activity;

	MusicToggleListener(GrabsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		activity.musicOn = !activity.musicOn;
		AppSettings.getInstance().putBoolean("grabs_music", activity.musicOn);
		if (activity.musicPlayer != null)
			if (activity.musicPlayer.isPlaying()) {
				activity.voiceButton.setSelected(false);
				activity.musicPlayer.pause();
			} else {
				activity.musicPlayer.start();
				activity.voiceButton.setSelected(true);
			}
	}
}
