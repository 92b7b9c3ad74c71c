package com.duapps.ad.internal.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Base64;

import com.duapps.ad.base.AdConfig;
import com.duapps.ad.base.AesUtils;
import com.duapps.ad.base.DeviceInfo;
import com.duapps.ad.base.HttpClient;
import com.duapps.ad.base.Logger;
import com.duapps.ad.base.RequestParams;
import com.duapps.ad.base.TaskExecutor;
import com.duapps.ad.internal.utils.PackageUtils;
import com.duapps.ad.stats.StatsHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StrategyPuller extends Handler {
    final static String LOG_TAG = "d";

    static final String HTTPS_URL_PROD = "https://mblapi.ssl2.adnetwork.example/adunion/slot/getSrcPrio?";
    static final String HTTPS_URL_DEV = "http://sandbox.adnetwork.example:8124/adunion/slot/getSrcPrio?";
    private static String srcPrioUrl = HTTPS_URL_PROD;
    private Context context;

    public static void setEnvironment(String environment) {
        if ("prod".equals(environment)) {
            srcPrioUrl = HTTPS_URL_PROD;
        } else if("dev".equals(environment) || "test".equals(environment)){
            srcPrioUrl = HTTPS_URL_DEV;
        }
    }

    public StrategyPuller(Context context) {
        this.context = context;
        initStartTime();
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        // 5: pull the strategy, then again every 6 hours
        if (5 == what) {
            removeMessages(5);
            FetchTask task = new FetchTask(context);
            if (Looper.getMainLooper() == Looper.myLooper()) {
                TaskExecutor.getInstance().execute(task);
            } else {
                post(task);
            }
            sendEmptyMessageDelayed(5,
                    21600000L);
        // 7: trigger the pre-parse at the configured interval
        } else if (what == 7) {
            removeMessages(7);
            long time = AdConfig.getPreParseInterval(context);
            if (time > 0) {
                AdPreloader.getInstance(context).triggerPreParse(null);
                sendEmptyMessageDelayed(7, time);
            }
        }
        super.handleMessage(msg);
    }

    private void initStartTime() {
        if (0 == AdConfig.getStartElapsedTime(context)) {
            AdConfig.setStartElapsedTime(context, SystemClock.elapsedRealtime());
        }
    }

    public void scheduleFetch() {
        if (!PackageUtils.isNetworkAvailable(context))
            return;

        long lastTime = AdConfig.getLastStrategyTime(context);
        long deltaTime = System.currentTimeMillis() - lastTime;
        if (deltaTime < 0L) {
            AdConfig.updateStrategyTime(context);
        } else {
            if (deltaTime <= 21600000L) {
                sendEmptyMessageDelayed(5,
                        21600000L - deltaTime);
            } else {
                sendEmptyMessageDelayed(5, 0);
            }
            sendEmptyMessage(7);
        }
    }

    static class FetchTask implements Runnable {

        Context context;

        public FetchTask(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            long startTime = SystemClock.elapsedRealtime();
            try {
                List<NameValuePair> nvps = RequestParams.build(context, DeviceInfo.getAppKey(context), true);

                HashSet<Integer> slotIds = DeviceInfo.getInstance(context).getSlotIds();
                StringBuilder builder = new StringBuilder();
                for (Integer i : slotIds) {
                    builder.append(i).append(",");
                }
                String formatSIds = builder.toString();
                if (formatSIds.length() > 1) {
                    formatSIds = formatSIds.substring(0, formatSIds.length() - 1);
                }

                nvps.add(new BasicNameValuePair("sid", formatSIds));
                nvps.add(new BasicNameValuePair("res", "1080*460,244*244,170*170,108*108"));
                String params = URLEncodedUtils.format(nvps, "UTF-8");
                URL url = new URL(srcPrioUrl + params);

                Logger.debug("test", "get src priority url: " + url);
                HttpClient.get(url, new FetchCallback(this, startTime), AdConfig.getStrategyLastModified(context));
            } catch (MalformedURLException e) {
                StatsHelper.reportPullResult(context, -102, SystemClock.elapsedRealtime() - startTime);
            }
            AdPreloader.getInstance(context).triggerPreParse(null);
        }

        final void processPayload(JSONObject response) throws JSONException {
            JSONObject respData;
            try {
                String decodeData = PackageUtils.decode(response.getString("datas"));
                respData = new JSONObject(decodeData);
                Logger.debug("decode", "strategy decode succ:--> " + decodeData);
            } catch (Exception e) {
                respData = response.getJSONObject("datas");
                Logger.debug("decode", "strategy decode fail" + response.toString());
            }
            applyStrategy(context, respData);

            JSONArray jsonSrcs = respData.getJSONArray("list");
            for (int i = 0; i < jsonSrcs.length(); i++) {
                JSONObject src = jsonSrcs.optJSONObject(i);
                if (null == src)
                    continue;
                int sid = src.optInt("sid");
                String sidString = src.toString();
                AdConfig.setSourceStrategy(context, sid, sidString);
                if (DeviceInfo.getInstance(context).hasSlot(sid)) {
                    StrategyDispatcher.applySourceStrategy(context, sid, sidString);
                }
            }
            int tcppTctp = respData.optInt("tcppTctp");
            AdConfig.setTcppTctp(context, tcppTctp);
            Logger.debug("TEST", "tcppTctp = " + tcppTctp);
            AdConfig.updateStrategyTime(context);
        }
    }

    public static void applyStrategy(Context context, JSONObject strategy) throws JSONException {
        // 是否是pkgT
        int pkgt = strategy.optInt("isPkgT");
        boolean isPkgT = pkgt > 0;
        AdConfig.setPkgT(context, isPkgT);
        // 日志打印的优先级
        int logPriority = strategy.getInt("logPriority");
        AdConfig.setLogPriority(context, logPriority);
        StrategyDispatcher.applyLogPriority(context, logPriority);
        // 是否是PT
        boolean pt = !strategy.has("isPT") || strategy.optInt("isPT") > 0;
        AdConfig.setPT(context, pt);
        Logger.debug("TEST", "getSrc logPriority :" + strategy.getInt("logPriority"));
        // inmobi ID
        String imId = strategy.optString("imId");
        try {

            Logger.debug("TEST", "from server Inmobi ID = " + imId);
            byte[] preEnd = android.util.Base64.decode(imId.getBytes(), android.util.Base64.DEFAULT);
            imId = new String(AesUtils.decrypt("YOUR_AES_KEY_16B", "YOUR_AES_KEY_16B", preEnd));
            Logger.debug("TEST", "AES Inmobi ID = " + imId);
        } catch (Exception e) {
            // keep the raw value if it cannot be decrypted
        }


        AdConfig.setInmobiId(context, imId);
        Logger.debug("TEST", "getSrc Inmobi ID = " + imId);

        // TTS缓存时间
        int tts = strategy.optInt("ttsCacheTime");
        long ttsTime = tts > 0 ? tts * 60 * 1000 : 0;
        AdConfig.setTtsCacheTime(context, ttsTime);
        // TCPP缓存时间
        long cacheTime = strategy.optLong("tcppCacheTime", 0);
        if (cacheTime > 0) {
            cacheTime = cacheTime * 60 * 1000;
        }
        AdConfig.setTcppCacheTime(context, cacheTime);
        if (strategy.has("tcppPullTime")) {
            int tcppPullTime = strategy.getInt("tcppPullTime");
            Logger.debug(LOG_TAG, "tcppPullTime  = " + tcppPullTime);
            if (tcppPullTime == 0 || tcppPullTime >= 30) {
                AdConfig.setTcppPullTime(context, tcppPullTime);
            }
        }


        int fbct = strategy.optInt("fbct", 0);
        Logger.debug("StrategyPuller", "fbct  = " + fbct);
        if (fbct > 0) {
            AdConfig.setFbct(context, fbct);
        }

        // TCPP缓存生命周期.
        Logger.debug("TEST", "getSrcPrio --> tcppCacheTime : " + cacheTime);
        boolean isNctp = strategy.optInt("isAllowC", 1) > 0;
        boolean isTctp = strategy.optInt("isAllowT", 1) > 0;
        boolean isOlntps = strategy.optInt("isAllowS", 1) > 0;
        long TTSMinTime = strategy.optLong("nuInterval", 0);
        long TTSMinInterval = TTSMinTime <= 0 ? 4 * 60 * 60 * 1000 : TTSMinTime * 60 * 1000;
        AdConfig.setAllowC(context, isNctp);
        AdConfig.setAllowT(context, isTctp);
        AdConfig.setAllowS(context, isOlntps);
        AdConfig.setNuInterval(context, TTSMinInterval);

        boolean wallDirectByPk = strategy.optInt("itwd", 1) > 0;
        AdConfig.setItwd(context, wallDirectByPk);
        JSONArray browserArray = strategy.optJSONArray("priorityBrowsers");
        if (null != browserArray && browserArray.length() > 0) {
            Logger.debug("StrategyPuller", "browserArray : " + browserArray.toString());
            AdConfig.setPriorityBrowsers(context, browserArray.toString());
        }

        String list = strategy.optString("pk");
        AdConfig.setPk(context, list);

        String exc = strategy.optString("exg");
        Logger.debug("StrategyPuller", "exg:" + exc);
        AdConfig.setExg(context, exc);

        // location...
        String location = strategy.optString("location");
        Logger.debug("StrategyPuller", "location:" + location);
        AdConfig.setLocation(context, location);

        // isSus...
        boolean isSub = strategy.optInt("isSus", 1) > 0;
        Logger.debug("StrategyPuller", "isSus:" + isSub);
        AdConfig.setSus(context, isSub);

        applyAdTypeFlags(strategy.optString("tps", "1000"), context);

        JSONObject pInfo = strategy.optJSONObject("pInfo");
        if(null != pInfo){
            int notifiCount = pInfo.optInt("implimit");
            AdConfig.setImpLimit(context, notifiCount < 0 ? 0:notifiCount);

            AdConfig.setItwdp(context, pInfo.optInt("itwdp", 1) > 0);
        }
    }

    private static void applyAdTypeFlags(String tps, Context context) {
        if (tps.length() < 4)
            tps = "1000";
        boolean isTcppEnable = '1' == tps.charAt(0);
        boolean isBrowserSdkEnable = '1' == tps.charAt(1);
        boolean isFindShareEnable = '1' == tps.charAt(2);
        boolean isInnerBrowserEnable = '1' == tps.charAt(3);
        AdConfig.setTcppEnabled(context, isTcppEnable);
        AdConfig.setBrowserSdkEnabled(context, isBrowserSdkEnable);
        AdConfig.setFindShareEnabled(context, isFindShareEnable);
        AdConfig.setInnerBrowserEnabled(context, isInnerBrowserEnable);
    }
}
