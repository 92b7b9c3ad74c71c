/*
 * Click handler that closes its activity; BaseResultActivity attaches it to the back view on each
 * resume.
 */
package com.bramerix.android.keyboard.setting.clean;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final BaseResultActivity activity;

    BackClickListener(BaseResultActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
