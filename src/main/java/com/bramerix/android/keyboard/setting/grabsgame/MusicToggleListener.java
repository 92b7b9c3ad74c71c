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
		activity.musicEnabled = !activity.musicEnabled;
		boolean bool = activity.musicEnabled;
		AppSettings.getInstance().putBoolean("grabs_music", bool);
		if (activity.mediaPlayer != null)
			if (activity.mediaPlayer.isPlaying()) {
				activity.musicButton.setSelected(false);
				activity.mediaPlayer.pause();
			} else {
				activity.mediaPlayer.start();
				activity.musicButton.setSelected(true);
			}
	}
}
