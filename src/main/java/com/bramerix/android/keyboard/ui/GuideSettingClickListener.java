/*
 * Click listener that asks the guide activity to show the input method picker through its static
 * helper, passing the activity itself.
 */
package com.bramerix.android.keyboard.ui;

import android.view.View;

final class GuideSettingClickListener implements View.OnClickListener {
    final GuideNewActivity activity;

    @Override
    public final void onClick(View view) {
        GuideNewActivity.showImePicker(activity);
    }

    GuideSettingClickListener(GuideNewActivity activity) {
        this.activity = activity;
    }
}
