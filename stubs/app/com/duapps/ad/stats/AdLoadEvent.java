package com.duapps.ad.stats;

import com.duapps.ad.entity.AdData;

/** Stand-in for the DU ad SDK's ad-load statistics event (the SDK is not served). */
public final class AdLoadEvent {

    final AdData ad;
    boolean preload;

    public AdLoadEvent(AdData ad) {
        this.ad = ad;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }
}
