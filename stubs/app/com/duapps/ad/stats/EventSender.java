package com.duapps.ad.stats;

import android.content.Context;
import android.util.Log;

/** Stand-in for the DU ad SDK's statistics sender (the ad network is not rebuilt): logs what it would send. */
public final class EventSender {

    public EventSender(Context context) {
    }

    public void sendPreloadEvent(AdLoadEvent event, String logId) {
        Log.i("EventSender", "preload " + event.preload + " " + event.ad.adUrl + " logId=" + logId);
    }
}
