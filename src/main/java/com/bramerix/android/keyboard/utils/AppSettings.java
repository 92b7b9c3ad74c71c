package com.bramerix.android.keyboard.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bramerix.android.keyboard.AnyApplication;

/**
 * The app's settings, on the default shared preferences (the same file that the keyboard and
 * {@link AppPreferences} read through PreferenceManager).
 */
public final class AppSettings {

    public final SharedPreferences preferences;

    private AppSettings(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static AppSettings getInstance() {
        return new AppSettings(PreferenceManager.getDefaultSharedPreferences(AnyApplication.getAppContext()));
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}
