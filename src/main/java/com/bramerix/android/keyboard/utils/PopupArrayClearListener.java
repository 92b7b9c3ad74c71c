/*
 * On dismissal, empties slot 0 of the ad callback array it was given, so code reading that array
 * no longer finds the callback.
 */
package com.bramerix.android.keyboard.utils;

import android.content.DialogInterface;

import com.bramerix.android.keyboard.ad.AdCallback;

public final class PopupArrayClearListener implements DialogInterface.OnDismissListener {
    final AdCallback[] targetArray;

    public PopupArrayClearListener(AdCallback[] adCallbacks) {
        targetArray = adCallbacks;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The array is the caller's own, not a copy, so the null is visible to every holder; it
        // needs at least one slot.
        targetArray[0] = null;
    }
}
