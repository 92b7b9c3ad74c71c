package com.crashlytics.android;

import android.util.Log;

/** Stand-in for Crashlytics (crash reporting, not served): what it would report goes to the log. */
public final class Crashlytics {

    public static void logException(Throwable error) {
        Log.w("Crashlytics", error);
    }

    public static void log(String message) {
        Log.i("Crashlytics", message);
    }
}
