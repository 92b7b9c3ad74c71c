package com.bramerix.android.keyboard.utils;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

/**
 * Whether this app's keyboard is enabled in the system's input-method settings, and whether it is the one chosen.
 */
public final class InputMethodUtils {

    public static boolean isInputMethodEnabled(Context context, InputMethodManager inputMethodManager) {
        for (InputMethodInfo info : inputMethodManager.getEnabledInputMethodList()) {
            if (context.getPackageName().equals(info.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInputMethodSelected(Context context, InputMethodManager inputMethodManager) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        ComponentName current = id == null ? null : ComponentName.unflattenFromString(id);
        return current != null && context.getPackageName().equals(current.getPackageName());
    }
}
