package com.duapps.ad.entity;

/** Stand-in for the DU ad SDK's one ad (the SDK is not served). */
public class AdData {
    public String adUrl;
    public int preloadFlag;
    public String logId;
}
