package com.bramerix.android.keyboard;

import android.app.Application;
import android.content.Context;

/**
 * The application: holds the process-wide context that the code reads statically.
 */
public class AnyApplication extends Application {

    public static Context appContext;
    public static Context context;
    private static AnyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        context = appContext;
    }

    public static AnyApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Context getContext() {
        return appContext;
    }

    /** The style is stored by the caller; the keyboard reads it when it draws its keys. */
    public static void onCoolFontStyleChanged(Context context, String style) {
    }

    /** The language is stored by the caller; the keyboard reads it when it loads its layout. */
    public static void onLanguageChanged(Context context, String language) {
    }
}
