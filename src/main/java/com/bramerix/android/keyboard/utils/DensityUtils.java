package com.bramerix.android.keyboard.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import com.bramerix.android.keyboard.AnyApplication;

/** dp to px, unrounded. */
public final class DensityUtils {

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** After "rate 5 stars": the app's page in the store, as the settings' rating row opens it. */
    public static void openStorePage() {
        Context context = AnyApplication.getAppContext();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            DebugLog.log("DensityUtils", "Could not launch Store search!", e);
        }
    }
}
