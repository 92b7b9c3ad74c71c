/*
 * Plays each sample once as soon as SoundPool reports it loaded, at the fixed left and right
 * volume given at construction, priority 1, no loop and normal rate.
 */
package com.bramerix.android.keyboard.ui.setting;

import android.media.SoundPool;

final class SoundLoadCompleteListener implements SoundPool.OnLoadCompleteListener {
    final SettingSoundsListActivity activity;
    final float volume;

    SoundLoadCompleteListener(SettingSoundsListActivity activity, float volume) {
        this.activity = activity;
        this.volume = volume;
    }

    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        soundPool.play(sampleId, this.volume, this.volume, 1, 0, 1.0F);
    }
}
