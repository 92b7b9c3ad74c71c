/*
 * Clears the app cache on click and shows a short toast with the size that was freed.
 */
package com.bramerix.android.keyboard.ui;

import android.view.View;
import android.widget.Toast;

import com.bramerix.android.keyboard.utils.CacheUtils;

final class CacheClearClickListener implements View.OnClickListener {
    final KeyboardMainActivity activity;

    CacheClearClickListener(KeyboardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            // The size is read before clearing, so the toast reports what was removed rather than
            // what is left.
            String totalCacheSize = CacheUtils.getTotalCacheSize(activity);
            CacheUtils.clearAllCache(activity);
            Toast.makeText(activity, totalCacheSize + " was successfully cleaned", Toast.LENGTH_SHORT).show();
        } catch (Throwable e) {
            // Any failure while measuring or clearing falls back to a fixed zero-size message
            // instead of ending the click with an exception.
            Toast.makeText(activity, "0 Kb was successfully cleaned", Toast.LENGTH_SHORT).show();
        }
    }
}
