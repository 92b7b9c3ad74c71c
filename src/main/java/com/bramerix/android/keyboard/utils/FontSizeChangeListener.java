/*
 * Turns seek bar progress into a text size factor, saves it through AppPreferences under the given
 * text and passes it to the scale listener; touch start and stop are ignored.
 */
package com.bramerix.android.keyboard.utils;

import android.content.Context;
import android.widget.SeekBar;

import com.bramerix.android.keyboard.listener.OnScaleListener;

public final class FontSizeChangeListener implements SeekBar.OnSeekBarChangeListener {

    final Context context;
    final CharSequence text;
    final OnScaleListener listener;

    public FontSizeChangeListener(Context context, CharSequence text, OnScaleListener scaleListener) {
        this.context = context;
        this.text = text;
        listener = scaleListener;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Dividing by the float 200f avoids integer division, which would round every progress
        // below 200 to 0; progress 0 gives 0.5, and 50 gives 0.5 + 50 / 200 = 0.75.
        float scale = 0.5f + progress / 200f;
        // fromUser is not checked, so progress set from code also saves and notifies here.
        AppPreferences.setTextSizeFactor(text, scale);
        listener.onScale(scale);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
