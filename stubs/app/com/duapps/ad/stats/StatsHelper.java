package com.duapps.ad.stats;

import android.content.Context;
import android.util.Log;

/** Stand-in for the DU ad SDK's statistics (the ad network is not rebuilt): logs what it would report. */
public final class StatsHelper {

    private StatsHelper() {
    }

    public static void reportPullResult(Context context, int code, long elapsedMs) {
        Log.i("StatsHelper", "strategy pull " + code + " in " + elapsedMs + " ms");
    }
}
