/*
 * Shows the main activity's hide-keyboard image only while its search input holds text, checked
 * after each edit; the other two callbacks are left empty.
 */
package com.bramerix.android.keyboard.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {
    final KeyboardMainActivity activity;

    SearchTextWatcher(KeyboardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Reads the input field directly rather than the Editable passed in; GONE also frees the
        // image's layout space while the field is empty.
        String input = activity.inputText.getText().toString();
        if (input.length() > 0) {
            activity.hideKeyboardImage.setVisibility(View.VISIBLE);
        } else {
            activity.hideKeyboardImage.setVisibility(View.GONE);
        }
    }
}
