package com.bramerix.android.keyboard.utils;

import android.os.Handler;

/**
 * Util class to manage UI handler
 */
public final class HandlerUtils {
    /**
     * Remove all the callbacks include message and runnable.
     *
     * @param handler unnecessary handler when call this method
     */
    public static void removeCallbacks(Handler handler) {
        if (handler != null) {
            // A null token removes every pending runnable and message posted to this handler.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
