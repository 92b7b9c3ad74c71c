package com.bramerix.android.keyboard.utils;

import io.reactivex.disposables.Disposable;

/** Ends an Rx subscription that may not have started. */
public final class DisposableUtils {

    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
