package com.bramerix.android.keyboard;

import android.app.Application;
import android.content.Context;

import com.bramerix.android.keyboard.addon.core.ThemeManager;
import com.bramerix.android.keyboard.addon.emoji.EmojiManager;
import com.bramerix.android.keyboard.addons.QuickTextFactory;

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

    /** The keyboard themes and the selected one. */
    public static ThemeManager getThemeManager(Context context) {
        return new ThemeManager(context);
    }

    public static EmojiManager getEmojiManager(Context context) {
        return new EmojiManager(context);
    }

    public static QuickTextFactory getQuickTextFactory(Context context) {
        return new QuickTextFactory(context);
    }

    /** The style is stored by the caller; the keyboard reads it when it draws its keys. */
    public static void onCoolFontStyleChanged(Context context, String style) {
    }

    /** The language is stored by the caller; the keyboard reads it when it loads its layout. */
    public static void onLanguageChanged(Context context, String language) {
    }
}
