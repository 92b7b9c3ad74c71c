package com.duapps.ad.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.HashSet;

/**
 * Stand-in for the DU ad SDK's app and slot registry (the SDK is not served): the app key comes from
 * the manifest's "app_license" meta-data; no slot is registered, since nothing initialises the SDK.
 */
public final class DeviceInfo {

    private static DeviceInfo instance;
    private final HashSet<Integer> slotIds = new HashSet<>();

    public static synchronized DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    public HashSet<Integer> getSlotIds() {
        return new HashSet<>(slotIds);
    }

    public boolean hasSlot(int sid) {
        return slotIds.contains(sid);
    }

    public static String getAppKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? "" : info.metaData.getString("app_license", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
