/*
 * Lets touches on a larger view drive a seek bar: a touch within 500 px above or below the bar is
 * sent to it again at the bar's vertical centre, with x clamped to the bar's width.
 */
package com.bramerix.android.keyboard.utils;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

public final class SeekBarTouchListener implements View.OnTouchListener {
    final SeekBar seekBar;

    public SeekBarTouchListener(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        Rect thumbR = new Rect();
        // getHitRect gives the bar's bounds in its parent's coordinates, which are compared with
        // the event's coordinates in the touched view.
        seekBar.getHitRect(thumbR);

        // Returning false leaves events outside this band for other handlers.
        if ((event.getY() < thumbR.top - 500) || (event.getY() > thumbR.bottom + 500)) {
            // Too far from the seekBar
            return false;
        }

        float y = thumbR.top + (thumbR.height() / 2);

        float x = event.getX() - thumbR.left;

        // Clamping pins the thumb at an end, e.g. x of -30 becomes 0 and any x past the width
        // becomes the width.
        if (x < 0) {
            x = 0;
        } else if (x > thumbR.width()) {
            x = thumbR.width();
        }

        // The new event keeps the original down time, event time and action, so the bar sees one
        // consistent press, move and release.
        MotionEvent relativeMotionEvent = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), x, y, event.getMetaState());
        return seekBar.onTouchEvent(relativeMotionEvent);
    }
}
