package com.duapps.ad.internal.request;

import android.content.Context;

import com.duapps.ad.base.AdConfig;
import com.duapps.ad.base.DeviceInfo;
import com.duapps.ad.base.Logger;
import com.duapps.ad.base.NativeAdRequester;
import com.duapps.ad.base.RequestListener;
import com.duapps.ad.entity.AdData;
import com.duapps.ad.entity.AdModel;
import com.duapps.ad.internal.utils.PackageUtils;
import com.duapps.ad.stats.AdLoadEvent;
import com.duapps.ad.stats.EventSender;

import java.util.Iterator;
import java.util.List;

public class AdPreloader {
    private static volatile AdPreloader instance;

    private Context context;
    private EventSender statsReporter;

    private String slotId;
    private NoopListener emptyListener = new NoopListener();

    private AdPreloader(Context context) {
        this.context = context;
        statsReporter = new EventSender(context);
    }

    public static AdPreloader getInstance(Context context) {
        if (instance == null) {
            synchronized (AdPreloader.class) {
                if (instance == null) {
                    instance = new AdPreloader(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void triggerPreParse(String slotId) {
        this.slotId = slotId;
        Logger.info("TimerPuller", "Pull TriggerPreParseAd ... ");
        long preTime = AdConfig.getPreParseInterval(context);
        if (preTime == 0) {
            return;
        }
        long lastTime = AdConfig.getLastPreParseTime(context);

        long parseDelayed = computeDelay(lastTime, preTime);

        if (-1 == parseDelayed) {
            AdConfig.updatePreParseTime(context);
            return;
        }
        if (0 == parseDelayed) {
            pullNativeWall();
        }
    }

    private long computeDelay(long lastTime, long time) {
        long parseDelayed = 0;
        long deltaPTime = 0;

        deltaPTime = System.currentTimeMillis() - lastTime;
        if (deltaPTime < 0) {
            parseDelayed = -1;
        } else {
            if (deltaPTime <= time) {
                parseDelayed = time - deltaPTime;
            }
        }
        return parseDelayed;
    }

    private void pullNativeWall() {
        if (!PackageUtils.isNetworkAvailable(context))
            return;
        Logger.info("TimerPuller", "PullTcppNativeWall ... ");
        AdConfig.updatePreParseTime(context);
        Iterator<Integer> iterator = DeviceInfo.getInstance(context).getSlotIds().iterator();
        if (iterator.hasNext()) {
            Integer slotId = iterator.next();
            NativeAdRequester.getInstance(context).request(slotId, 1, emptyListener, this.slotId);
        }
    }

    public void pullAds(boolean defaultSlot, String slotId, final PreloadCallback listener) {
        this.slotId = slotId;
        int trueSlotId;
        if (defaultSlot) {
            Iterator<Integer> iterator = DeviceInfo.getInstance(context).getSlotIds().iterator();
            trueSlotId = iterator.hasNext() ? iterator.next() : 0;
        } else {
            trueSlotId = AdConfig.getPreloadSid(context);
        }
        if (trueSlotId == 0) {
            trueSlotId = -19999;
        }
        NativeAdRequester.getInstance(context).request(trueSlotId, 1, new PreloadListener(listener), this.slotId);
    }

    private class NoopListener implements RequestListener<AdModel> {
        @Override
        public void onFail(int error, String msg) {}

        @Override
        public void onStart() {}

        @Override
        public void onSuccess(int code, AdModel data) {}

    }

    private class PreloadListener implements RequestListener<AdModel> {
        private PreloadCallback listener;

        public PreloadListener(PreloadCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onFail(int error, String msg) {}

        @Override
        public void onSuccess(int code, AdModel adModel) {
            if (adModel == null || adModel.ads == null) return;
            List<AdData> list = adModel.ads;
            int size = list.size();
            if (size > 0) {
                for (int n = 0; n < size; n++) {
                    AdData ad = list.get(n);
                    if (ad.adUrl != null && ad.preloadFlag == 1) {
                        AdLoadEvent event = new AdLoadEvent(ad);
                        event.setPreload(true);
                        statsReporter.sendPreloadEvent(event, ad.logId);
                        if (listener != null) {
                            listener.onPreloaded();
                        }
                    }
                }
            }
        }

        @Override
        public void onStart() {}
    }

    public interface PreloadCallback {
        public void onPreloaded();
    }
}
