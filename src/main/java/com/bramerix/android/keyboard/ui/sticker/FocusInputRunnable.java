/*
 * Prepares the detail screen's text input after a confirmed download. It clears the field, makes
 * it focusable, focuses it, shows the input layout and forces the soft keyboard open.
 */
package com.bramerix.android.keyboard.ui.sticker;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class FocusInputRunnable implements Runnable {
    final DownloadConfirmListener listener;
    FocusInputRunnable(DownloadConfirmListener listener){
        this.listener = listener;
    }
    @Override
    public void run() {
        listener.buttonListener.activity.inputEditText.setText(null);
        listener.buttonListener.activity.inputEditText.setFocusable(true);
        listener.buttonListener.activity.inputEditText.setFocusableInTouchMode(true);
        listener.buttonListener.activity.inputEditText.requestFocus();
        listener.buttonListener.activity.inputLayout.setVisibility(View.VISIBLE);
        listener.buttonListener.activity.inputMethodManager.showSoftInput(listener.buttonListener.activity.inputEditText,InputMethodManager.SHOW_FORCED);
        // Message 1 is posted 500 ms later on the activity's handler, after the keyboard has been
        // requested.
        listener.buttonListener.activity.handler.sendEmptyMessageDelayed(1,500);
    }
}
