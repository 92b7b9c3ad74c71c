/*
 * Builds the path of a "dict" entry inside the app's internal files directory.
 */
package com.bramerix.android.keyboard.utils;

import android.content.Context;

public final class DictionaryPaths {

    public static String dictionaryPath(Context context) {
        return context.getFilesDir() + "/dict";
    }
}
