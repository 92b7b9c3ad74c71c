package com.duapps.ad.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.duapps.ad.entity.AdModel;

/** Stand-in for the DU ad SDK's native ad requester (the ad network is not rebuilt): it never fills. */
public final class NativeAdRequester {

    public static final int ERROR_NO_FILL = 1001;
    private static final NativeAdRequester INSTANCE = new NativeAdRequester();

    public static NativeAdRequester getInstance(Context context) {
        return INSTANCE;
    }

    public void request(int slotId, int count, RequestListener<AdModel> listener, String tag) {
        listener.onStart();
        new Handler(Looper.getMainLooper()).post(() -> listener.onFail(ERROR_NO_FILL, "no fill"));
    }
}
