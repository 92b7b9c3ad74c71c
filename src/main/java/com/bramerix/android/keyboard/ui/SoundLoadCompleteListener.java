/*
 * Plays each sample once it finishes loading, at the stored volume on both channels, with priority
 * 1, no loop and normal rate; the load status is not checked.
 */
package com.bramerix.android.keyboard.ui;

import android.media.SoundPool;

final class SoundLoadCompleteListener implements SoundPool.OnLoadCompleteListener {
    final SoundSettingFragment owner;
    final float volume;

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        soundPool.play(sampleId, volume, volume, 1, 0, 1.0F);
    }

    SoundLoadCompleteListener(SoundSettingFragment set, float f) {
        this.owner = set;
        this.volume = f;
    }
}
