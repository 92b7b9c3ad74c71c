package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads listener (the ads SDK is not served); no ad ever loads. */
public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
