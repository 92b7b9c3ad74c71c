/*
 * Reports the stored text to the toggle listener with true, then dismisses the bottom sheet.
 */
package com.bramerix.android.keyboard.utils;

import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import com.bramerix.android.keyboard.listener.OnNameToggleListener;

public final class PositiveChoiceClickListener implements View.OnClickListener {
    final OnNameToggleListener listener;
    final String text;
    final BottomSheetDialog dialog;

    public PositiveChoiceClickListener(OnNameToggleListener listener, String text, BottomSheetDialog bottomSheetDialog) {
        this.listener = listener;
        this.text = text;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        // The toggle is reported first, so the listener acts while the sheet is still open and
        // before any of its dismiss listeners fire.
        listener.onToggle(text, true);
        dialog.dismiss();
    }
}
