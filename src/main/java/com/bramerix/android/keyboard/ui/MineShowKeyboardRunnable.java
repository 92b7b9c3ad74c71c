/*
 * Runs the mine activity's onReset; the mine click listener makes the same call.
 */
package com.bramerix.android.keyboard.ui;

final class MineShowKeyboardRunnable implements Runnable {
    final MineActivity activity;

    MineShowKeyboardRunnable(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onReset();
    }
}
