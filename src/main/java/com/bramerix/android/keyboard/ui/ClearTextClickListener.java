/*
 * Empties the main activity's search input on click; TextView turns a null text into an empty
 * string.
 */
package com.bramerix.android.keyboard.ui;

import android.view.View;

final class ClearTextClickListener implements View.OnClickListener {
    final KeyboardMainActivity activity;

    ClearTextClickListener(KeyboardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.inputText.setText(null);
    }
}
