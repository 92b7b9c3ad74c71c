package com.duapps.ad.base;

/** Stand-in for the DU ad SDK's request callback (the SDK is not served). */
public interface RequestListener<T> {

    void onStart();

    void onFail(int code, String message);

    void onSuccess(int code, T data);
}
