/*
 * Runs the mine activity's static restoreKeyboardButton method on the activity this runnable was
 * built with.
 */
package com.bramerix.android.keyboard.ui;

final class RestoreKeyboardButtonRunnable implements Runnable {
    final MineActivity activity;

    RestoreKeyboardButtonRunnable(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MineActivity.restoreKeyboardButton(activity);
    }
}
