package com.duapps.ad.base;

import android.util.Log;

/** Stand-in for the DU ad SDK's logger (the SDK is not served): writes to the Android log from its priority up. */
public final class Logger {

    static volatile int priority = Log.DEBUG;

    private Logger() {
    }

    public static void setPriority(int logPriority) {
        priority = logPriority;
    }

    public static void info(String tag, String message) {
        if (priority <= Log.INFO) {
            Log.i(tag, message);
        }
    }

    public static void debug(String tag, String message) {
        if (priority <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }
}
