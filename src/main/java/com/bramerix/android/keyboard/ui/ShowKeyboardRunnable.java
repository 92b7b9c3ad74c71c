/*
 * Runnable that calls the main activity's onReset when run, so the call can be posted to a handler
 * or view.
 */
package com.bramerix.android.keyboard.ui;

final class ShowKeyboardRunnable implements Runnable {
    @Override
    public final void run() {
        activity.onReset();
    }

    ShowKeyboardRunnable(KeyboardMainActivity activity) {
        this.activity = activity;
    }
    final KeyboardMainActivity activity;
}
