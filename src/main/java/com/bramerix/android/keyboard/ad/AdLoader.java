package com.bramerix.android.keyboard.ad;

import android.content.Context;

import com.duapps.ad.base.NativeAdRequester;
import com.duapps.ad.base.RequestListener;
import com.duapps.ad.entity.AdModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

/**
 * Loads one ad for a screen: tries the sources of its config in order, as pairs of network name and
 * placement ("du", slot id, "admob", unit id), and reports each failure to the callback.
 */
public class AdLoader {

    public interface FailureListener {
        void onFailure();
    }

    public AdView adView;
    public FailureListener failureListener;
    private final AdCallback callback;
    private final Context context;
    private final List<?> config;
    private int next;

    public AdLoader(AdCallback callback, Context context, List<?> config) {
        this.callback = callback;
        this.context = context;
        this.config = config;
        this.failureListener = this::loadNext;
        loadNext();
    }

    private void loadNext() {
        if (config == null || next + 1 >= config.size()) {
            return;
        }
        final String network = String.valueOf(config.get(next));
        final Object placement = config.get(next + 1);
        next += 2;
        if ("admob".equals(network)) {
            adView = new AdView(context);
            adView.setAdUnitId(String.valueOf(placement));
            adView.setAdListener(new AdLoadListener(this, callback));
            adView.loadAd(new AdRequest.Builder().build());
        } else if ("du".equals(network) && placement instanceof Number) {
            NativeAdRequester.getInstance(context).request(((Number) placement).intValue(), 1, new RequestListener<AdModel>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onFail(int code, String message) {
                    if (callback != null) {
                        callback.onAdError(network);
                    }
                    loadNext();
                }

                @Override
                public void onSuccess(int code, AdModel model) {
                    // a DU native ad needs the DU renderer, which is not part of the app: go on
                    loadNext();
                }
            }, network);
        } else {
            loadNext();
        }
    }
}
