package com.android.inputmethod.latin;

import android.view.inputmethod.InputMethodSubtype;

import com.android.inputmethod.latin.utils.SubtypeLocaleUtils;

import java.util.Locale;

/** Stand-in for the AOSP keyboard's (LatinIME) subtype wrapper: the subtype's locale. */
public final class RichInputMethodSubtype {
    private final InputMethodSubtype subtype;

    public RichInputMethodSubtype(InputMethodSubtype subtype) {
        this.subtype = subtype;
    }

    public Locale getLocale() {
        return SubtypeLocaleUtils.getSubtypeLocale(subtype.getLocale());
    }
}
