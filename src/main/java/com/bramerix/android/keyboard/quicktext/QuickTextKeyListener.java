/*
 * Handles the quick-text panel's close and backspace views. A click sends a single key code to the
 * input method. A held backspace repeats through RepeatRunnable, which this listener's touch
 * callback schedules and cancels on repeatHandler.
 */
package com.bramerix.android.keyboard.quicktext;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.android.inputmethod.latin.LatinIME;
import com.bramerix.android.keyboard.R;

final class QuickTextKeyListener
        implements View.OnClickListener, View.OnTouchListener
{
    final LatinIME ime;
    /**
     * Handler tied to the creating thread's looper; RepeatRunnable reposts itself here.
     */
    public Handler repeatHandler = new Handler();
    Runnable repeatRunnable = new RepeatRunnable(this);
    private final Context context;

    public QuickTextKeyListener(Context paramContext, LatinIME paramLatinIME)
    {
        this.ime = paramLatinIME;
        this.context = paramContext;
    }

    public final void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.quick_keys_popup_backspace:
                if (this.ime != null)
                    this.ime.onCodeInput(-5, -1, -1, false);
                break;
            case R.id.quick_keys_popup_close:
                if (this.ime != null) {
                    this.ime.onCodeInput(-14, -1, -1, false);
                }

                break;
            default:
                // Only the two ids above are accepted; any other view throws.
                int id = paramView.getId();
                throw new IllegalArgumentException("Failed to handle view id " + id + " in FrameKeyboardViewClickListener");
        }
    }

    /**
     * Returns false on every action, so the view still runs its own click handling. Holding for
     * 650 ms sends code -5 at 400, 500 and 600 ms, and the release click sends one more.
     */
    public final boolean onTouch(View v, MotionEvent event)
    {
        switch (event.getAction())
        { default:
            return false;
            case MotionEvent.ACTION_DOWN: //0
                repeatHandler.postDelayed(repeatRunnable, 400L);
            return false;
            case MotionEvent.ACTION_UP: //1
            case MotionEvent.ACTION_CANCEL: //3
                repeatHandler.removeCallbacks(repeatRunnable);
        }
        return false;
    }
}
