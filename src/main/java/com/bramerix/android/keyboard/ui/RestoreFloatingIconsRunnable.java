/*
 * Runnable that calls the static KeyboardMainActivity.restoreFloatingIcons with its stored
 * activity, so that call can be posted or delayed.
 */
package com.bramerix.android.keyboard.ui;

final class RestoreFloatingIconsRunnable implements Runnable {
    final KeyboardMainActivity activity;

    RestoreFloatingIconsRunnable(KeyboardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        KeyboardMainActivity.restoreFloatingIcons(activity);
    }
}
