/*
 * Hides the input keyboard when the watched view's bottom edge moves down by more than the
 * activity's threshold.
 */
package com.bramerix.android.keyboard.ui.sticker;

import android.view.View;

final class KeyboardLayoutListener implements View.OnLayoutChangeListener
{
    final StickerDetailActivity activity;
    KeyboardLayoutListener(StickerDetailActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms are skipped. With a threshold of 300, a bottom going from 1200 to 1600
        // grows by 400, passes the outer test (-400 ≤ 300) and hides the keyboard.
        if(oldBottom == 0 || bottom == 0 || oldBottom - bottom <= activity.keyboardHeightThreshold) {
            if(!(oldBottom == 0 || bottom == 0) && bottom - oldBottom > activity.keyboardHeightThreshold){
                activity.hideInputKeyboard();
            }
        }

    }

}
