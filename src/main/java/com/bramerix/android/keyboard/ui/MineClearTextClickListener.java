/*
 * Empties the mine activity's search input on click; TextView turns a null text into an empty
 * string.
 */
package com.bramerix.android.keyboard.ui;

import android.view.View;

final class MineClearTextClickListener implements View.OnClickListener {
    final MineActivity activity;

    MineClearTextClickListener(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.inputText.setText(null);
    }
}
