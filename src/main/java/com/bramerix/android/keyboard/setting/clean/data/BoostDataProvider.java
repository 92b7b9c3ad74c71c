package com.bramerix.android.keyboard.setting.clean.data;

import android.app.ActivityManager;
import android.content.Context;

import com.bramerix.android.keyboard.AnyApplication;

import java.util.List;

/**
 * The figures of a boost: reads the system's memory, asks it to stop the background processes of
 * the other packages that run services, and reads the memory again.
 */
public final class BoostDataProvider {

    private static float boostPercent;

    /** Boosts and returns the memory that became available, in MB; the percent is kept for {@link #getBoostPercent()}. */
    public static int getFreedMemoryMb() {
        Context context = AnyApplication.appContext;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo before = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(before);
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(100);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo service : services) {
                String packageName = service.service.getPackageName();
                if (!packageName.equals(context.getPackageName())) {
                    am.killBackgroundProcesses(packageName);
                }
            }
        }
        ActivityManager.MemoryInfo after = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(after);
        long freed = Math.max(0L, after.availMem - before.availMem);
        long used = before.totalMem - before.availMem;
        boostPercent = used > 0 ? freed * 100f / used : 0f;
        return (int) (freed >> 20);
    }

    /** The share of the memory in use before the last boost that it freed, in percent. */
    public static float getBoostPercent() {
        return boostPercent;
    }
}
