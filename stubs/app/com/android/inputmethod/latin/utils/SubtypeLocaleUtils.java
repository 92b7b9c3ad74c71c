package com.android.inputmethod.latin.utils;

import android.content.res.Resources;

import java.util.Locale;

/**
 * Stand-in for the AOSP keyboard's (LatinIME) subtype-locale helpers: a subtype's locale text ("pt_BR")
 * as a Locale, and its name in the system's language.
 */
public final class SubtypeLocaleUtils {

    public static Locale getSubtypeLocale(String localeString) {
        String[] parts = localeString.split("_", 3);
        return parts.length == 1 ? new Locale(parts[0]) : new Locale(parts[0], parts[1]);
    }

    public static String getSubtypeLocaleDisplayNameInSystemLocale(String localeString) {
        Locale systemLocale = Resources.getSystem().getConfiguration().getLocales().get(0);
        String name = getSubtypeLocale(localeString).getDisplayName(systemLocale);
        return name.isEmpty() ? localeString : name.substring(0, 1).toUpperCase(systemLocale) + name.substring(1);
    }
}
