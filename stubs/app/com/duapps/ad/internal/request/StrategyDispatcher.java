package com.duapps.ad.internal.request;

import android.content.Context;

import com.duapps.ad.base.Logger;

/**
 * Stand-in for the DU ad SDK's strategy dispatcher (the ad network is not rebuilt): the log priority
 * goes to the logger; a slot's source strategy is already stored by AdConfig and has no ad source to feed.
 */
final class StrategyDispatcher {

    private StrategyDispatcher() {
    }

    static void applySourceStrategy(Context context, int sid, String strategy) {
        Logger.debug(StrategyPuller.LOG_TAG, "source strategy of slot " + sid + ": " + strategy);
    }

    static void applyLogPriority(Context context, int logPriority) {
        Logger.setPriority(logPriority);
    }
}
