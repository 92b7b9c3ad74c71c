/*
 * Flips the page selector's core-menu flag on each click and mirrors the new state to the editor
 * as a left-shift key press or release through the current input connection.
 */
package com.bramerix.android.keyboard.setting;

import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;

import com.crashlytics.android.Crashlytics;

final class CoreMenuToggleClickListener implements View.OnClickListener {
    final SettingPageSelectorView selectorView;

    CoreMenuToggleClickListener(SettingPageSelectorView selectorView) {
        this.selectorView = selectorView;
    }

    @Override
    public final void onClick(View v) {
        selectorView.optionSelector.setCoreMenuSelect(!selectorView.optionSelector.coreMenuSelected);
        // Checked after the setter runs, so a flag that is now on sends ACTION_DOWN and one that
        // is now off sends ACTION_UP.
        if (selectorView.optionSelector.coreMenuSelected) {
            // One uptime reading serves as both down time and event time; repeat count, meta state
            // and scan code are zero, and the device id is the virtual keyboard.
            long now = SystemClock.uptimeMillis();
            try {
                selectorView.ime.getCurrentInputConnection().sendKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0, KeyCharacterMap.VIRTUAL_KEYBOARD, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
            } catch (Exception e) {
                // Any failure while sending is only reported to Crashlytics; the inner catch keeps
                // a failure in reporting from escaping onClick.
                try {
                    Crashlytics.logException(e);
                } catch (Exception ignore) {
                }
            }
        } else {
            long now = SystemClock.uptimeMillis();
            try {
                selectorView.ime.getCurrentInputConnection().sendKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0, KeyCharacterMap.VIRTUAL_KEYBOARD, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
            } catch (Exception e) {
                try {
                    Crashlytics.logException(e);
                } catch (Exception ignore) {
                }
            }
        }
    }
}
