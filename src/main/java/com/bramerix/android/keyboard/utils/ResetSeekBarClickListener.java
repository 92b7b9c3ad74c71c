/*
 * Resets the text size: moves the seek bar to 50, stores a factor of 1.0 for the given text and
 * passes 1.0 to the scale listener.
 */
package com.bramerix.android.keyboard.utils;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import com.bramerix.android.keyboard.listener.OnScaleListener;

public final class ResetSeekBarClickListener implements View.OnClickListener {
    final SeekBar seekBar;
    final Context context;
    final CharSequence text;
    final OnScaleListener listener;

    public ResetSeekBarClickListener(SeekBar bar, Context context, CharSequence text, OnScaleListener scaleListener) {
        seekBar = bar;
        this.context = context;
        this.text = text;
        listener = scaleListener;
    }

    @Override
    public final void onClick(View view) {
        // Any change listener on the bar runs inside setProgress, so the fixed 1.0 written on the
        // next line is the factor left stored afterwards.
        seekBar.setProgress(50);
        AppPreferences.setTextSizeFactor(text, 1.0F);
        listener.onScale(1.0F);
    }
}
