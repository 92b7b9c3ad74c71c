package com.android.inputmethod.latin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.inputmethod.InputMethod;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import java.util.List;

/**
 * Stand-in for the AOSP keyboard's (LatinIME) input-method manager wrapper: this app's keyboard as the system
 * describes it (its manifest service and the subtypes of res/xml/method.xml), and its current subtype.
 */
public final class RichInputMethodManager {
    private static RichInputMethodManager instance;
    private final Context context;
    private final InputMethodManager inputMethodManager;

    private RichInputMethodManager(Context context) {
        this.context = context;
        this.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void init(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new RichInputMethodManager(context.getApplicationContext());
        }
    }

    public static RichInputMethodManager getInstance() {
        return instance;
    }

    public InputMethodInfo getInputMethodInfoOfThisIme() {
        Intent intent = new Intent(InputMethod.SERVICE_INTERFACE).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, PackageManager.GET_META_DATA);
        try {
            return services.isEmpty() ? null : new InputMethodInfo(context, services.get(0));
        } catch (Exception e) {
            throw new IllegalStateException("the keyboard's res/xml/method.xml can't be read", e);
        }
    }

    /** The subtype the system reports as current, else this keyboard's first one. */
    public RichInputMethodSubtype getCurrentSubtype() {
        InputMethodSubtype subtype = inputMethodManager.getCurrentInputMethodSubtype();
        return new RichInputMethodSubtype(subtype != null ? subtype : getInputMethodInfoOfThisIme().getSubtypeAt(0));
    }
}
