/*
 * Runs the main activity's onReset; the hat and pan click listeners make the same call.
 */
package com.bramerix.android.keyboard.ui;

final class PermissionShowKeyboardRunnable implements Runnable {
    final KeyboardMainActivity activity;

    PermissionShowKeyboardRunnable(KeyboardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.onReset();
    }
}
