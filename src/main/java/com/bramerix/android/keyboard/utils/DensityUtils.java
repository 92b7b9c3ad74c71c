package com.bramerix.android.keyboard.utils;

import android.content.Context;
import android.content.res.Resources;

/** dp to px, unrounded. */
public final class DensityUtils {

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
