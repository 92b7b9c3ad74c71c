/*
 * Shows the detail screen's hide-keyboard icon while the input field holds text and hides it when
 * the field is empty.
 */
package com.bramerix.android.keyboard.ui.sticker;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {
    final StickerDetailActivity activity;
    SearchTextWatcher(StickerDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The check reads the activity's input field rather than the editable passed in, so any
        // non-empty text, even one space, shows the icon.
        if (activity.inputEditText.getText().toString().length() > 0) {
            activity.hideKeyboardImage.setVisibility(View.VISIBLE);
        } else {
            activity.hideKeyboardImage.setVisibility(View.GONE);
        }
    }
}
