/*
 * Click listener that shares the app through GifFileUtils.shareApp, passing the main activity's
 * application context instead of the activity itself.
 */
package com.bramerix.android.keyboard.ui;

import android.view.View;

import com.bramerix.android.keyboard.utils.GifFileUtils;

final class ShareClickListener implements View.OnClickListener {
    private final KeyboardMainActivity activity;

    @Override
    public final void onClick(View v) {
        GifFileUtils.shareApp(activity.getApplicationContext());
    }

    ShareClickListener(KeyboardMainActivity activity) {
        this.activity = activity;
    }
}
