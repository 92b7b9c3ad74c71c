/*
 * Click handler that shows the soft keyboard for the settings activity's focused view. It fetches
 * the InputMethodManager once and caches it in the activity's inputMethod field for later clicks.
 */
package com.bramerix.android.keyboard.ui.setting;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class TweaksShowKeyboardClickListener implements View.OnClickListener {
    private final SettingTweaksActivity activity;

    TweaksShowKeyboardClickListener(SettingTweaksActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if (activity.inputMethod == null) {
            activity.inputMethod = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        View focusView = activity.getCurrentFocus();
        // With no focused view nothing is shown; otherwise SHOW_FORCED requests the keyboard even
        // though the user did not tap a text field.
        if (focusView != null) {
            activity.inputMethod.showSoftInput(focusView, InputMethodManager.SHOW_FORCED);
        }
    }
}
