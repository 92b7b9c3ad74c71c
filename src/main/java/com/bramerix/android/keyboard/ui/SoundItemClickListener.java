/*
 * Handles a click on one sound tile. With action 0 it turns key sounds on, reloads the shared
 * SoundPool with the chosen sample and records the choice; the pool's load listener then plays the
 * sample once as a preview. Built-in styles come from this app's raw resources. Any other name is
 * looked up as a raw resource in the package stored at the same position. Every click, whatever
 * the action, ends by resetting the keyboard listener and refreshing the list.
 */
package com.bramerix.android.keyboard.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.preference.PreferenceManager;
import android.support.v4.content.SharedPreferencesCompat;
import android.view.View;

import com.bramerix.android.keyboard.R;

final class SoundItemClickListener implements View.OnClickListener {
    final SoundSettingFragment.SoundAdapter adapter;
    final int position;
    final int action;

    @Override
    public final void onClick(View view) {
        // The adapter binds action 1 to the tile that is already selected, so for that tile only
        // the refresh at the end runs.
        if (this.action == 0) {
            String soundStyle = adapter.names.get(this.position);
            String packageName = adapter.packages.get(this.position);
            SoundSettingFragment f = adapter.fragment;

            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(f.context);
            SharedPreferences.Editor edit = pref.edit();
            String key = f.getString(R.string.settings_key_sound_on);
            edit.putBoolean(key, true);

            SharedPreferencesCompat.EditorCompat editorCompat = SharedPreferencesCompat.EditorCompat.getInstance();
            editorCompat.apply(edit);

            // The pool is created lazily, and its maxStreams argument is the current soundId,
            // which starts at 1.
            if (f.soundPool == null) {
                f.soundPool = new SoundPool(f.soundId, AudioManager.STREAM_SYSTEM, 0);
            }
            // Unloads the sample of the last choice before the new load replaces soundId.
            f.soundPool.unload(f.soundId);

            // soundSize is treated as a percentage: the default 30 gives a volume of 0.3f for both
            // channels.
            float volume = (float)f.soundSize / 100;
            // The listener is set before load() so the preview plays as soon as loading finishes.
            f.soundPool.setOnLoadCompleteListener(new SoundLoadCompleteListener(f, volume));
            switch (soundStyle){
                case "default_system_sound":
                    // The system sound loads nothing and instead plays the spacebar key effect
                    // directly at the same volume.
                    AudioManager am = (AudioManager) f.context.getSystemService(Context.AUDIO_SERVICE);
                    if (am != null) {
                        am.playSoundEffect(AudioManager.FX_KEYPRESS_SPACEBAR, volume);
                    }
                    f.selectSound(soundStyle, f.context.getPackageName());
                    break;
                case "Piano":
                    f.soundId = f.soundPool.load(f.context, R.raw.piano, 0);
                    f.selectSound(soundStyle, f.context.getPackageName());
                    break;
                case "OS X":
                    f.soundId = f.soundPool.load(f.context, R.raw.ios, 0);
                    f.selectSound(soundStyle, f.context.getPackageName());
                    break;
                case "Typewriter":
                    f.soundId = f.soundPool.load(f.context, R.raw.type_writer, 0);
                    f.selectSound(soundStyle, f.context.getPackageName());
                    break;
                case "Water":
                    f.soundId = f.soundPool.load(f.context, R.raw.water_drop, 0);
                    f.selectSound(soundStyle, f.context.getPackageName());
                    break;
                default:
                    // Theme sounds live in another package, so a context for it is created to
                    // resolve a raw resource named keyboard_theme_sound there. A missing resource
                    // leaves soundId unchanged but still saves the package. Any failure is
                    // ignored, and the preference already applied above stays in place.
                    try {
                        Context packageContext = f.context.createPackageContext(packageName,
                                Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
                        int soundResource = packageContext.getResources().getIdentifier("keyboard_theme_sound", "raw", packageName);
                        if (soundResource != 0) {
                            f.soundId = f.soundPool.load(packageContext, soundResource, 0);
                        }
                        com.bramerix.android.keyboard.utils.AppPreferences.setSoundPackage(packageName);
                        f.adapter.notifyDataSetChanged();
                    } catch (Throwable e) {
                        // Nothing to do.
                    }
                    break;
            }
        }

        adapter.fragment.keyboardListener.onReset();
        adapter.fragment.adapter.notifyDataSetChanged();
    }

    SoundItemClickListener(SoundSettingFragment.SoundAdapter adapter, int action, int position) {
        this.adapter = adapter;
        this.action = action;
        this.position = position;
    }
}
