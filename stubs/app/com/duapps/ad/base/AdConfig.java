package com.duapps.ad.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the DU ad SDK's stored configuration (the SDK is not served): keeps the strategy
 * and the pull times that the request classes write and read, in a preferences file of its own.
 */
public final class AdConfig {

    private AdConfig() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("du_ad_config", Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static long getPreParseInterval(Context context) { return prefs(context).getLong("pre_parse_interval", 0L); }
    public static long getLastPreParseTime(Context context) { return prefs(context).getLong("last_pre_parse_time", 0L); }
    public static int getPreloadSid(Context context) { return prefs(context).getInt("preload_sid", 0); }
    public static long getStrategyLastModified(Context context) { return prefs(context).getLong("strategy_last_modified", 0L); }
    public static long getStartElapsedTime(Context context) { return prefs(context).getLong("start_elapsed_time", 0L); }
    public static long getLastStrategyTime(Context context) { return prefs(context).getLong("last_strategy_time", 0L); }

    public static void updatePreParseTime(Context context) { put(context, "last_pre_parse_time", System.currentTimeMillis()); }
    public static void updateStrategyTime(Context context) { put(context, "last_strategy_time", System.currentTimeMillis()); }
    public static void setStrategyLastModified(Context context, long time) { put(context, "strategy_last_modified", time); }
    public static void setStartElapsedTime(Context context, long time) { put(context, "start_elapsed_time", time); }
    public static void setSourceStrategy(Context context, int sid, String strategy) { put(context, "source_strategy_" + sid, strategy); }
    public static void setTcppTctp(Context context, int value) { put(context, "tcpp_tctp", value); }
    public static void setPkgT(Context context, boolean value) { put(context, "pkg_t", value); }
    public static void setLogPriority(Context context, int value) { put(context, "log_priority", value); }
    public static void setPT(Context context, boolean value) { put(context, "pt", value); }
    public static void setInmobiId(Context context, String value) { put(context, "inmobi_id", value); }
    public static void setTtsCacheTime(Context context, long value) { put(context, "tts_cache_time", value); }
    public static void setTcppCacheTime(Context context, long value) { put(context, "tcpp_cache_time", value); }
    public static void setTcppPullTime(Context context, int value) { put(context, "tcpp_pull_time", value); }
    public static void setFbct(Context context, int value) { put(context, "fbct", value); }
    public static void setAllowC(Context context, boolean value) { put(context, "allow_c", value); }
    public static void setAllowT(Context context, boolean value) { put(context, "allow_t", value); }
    public static void setAllowS(Context context, boolean value) { put(context, "allow_s", value); }
    public static void setNuInterval(Context context, long value) { put(context, "nu_interval", value); }
    public static void setItwd(Context context, boolean value) { put(context, "itwd", value); }
    public static void setPriorityBrowsers(Context context, String value) { put(context, "priority_browsers", value); }
    public static void setPk(Context context, String value) { put(context, "pk", value); }
    public static void setExg(Context context, String value) { put(context, "exg", value); }
    public static void setLocation(Context context, String value) { put(context, "location", value); }
    public static void setSus(Context context, boolean value) { put(context, "sus", value); }
    public static void setImpLimit(Context context, int value) { put(context, "imp_limit", value); }
    public static void setItwdp(Context context, boolean value) { put(context, "itwdp", value); }
    public static void setTcppEnabled(Context context, boolean value) { put(context, "tcpp_enabled", value); }
    public static void setBrowserSdkEnabled(Context context, boolean value) { put(context, "browser_sdk_enabled", value); }
    public static void setFindShareEnabled(Context context, boolean value) { put(context, "find_share_enabled", value); }
    public static void setInnerBrowserEnabled(Context context, boolean value) { put(context, "inner_browser_enabled", value); }
}
