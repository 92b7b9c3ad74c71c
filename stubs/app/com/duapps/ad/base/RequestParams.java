package com.duapps.ad.base;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/** Stand-in for the DU ad SDK's common request parameters (the SDK is not served): app key, package, OS and locale. */
public final class RequestParams {

    private RequestParams() {
    }

    public static List<NameValuePair> build(Context context, String appKey, boolean withDevice) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("appKey", appKey));
        params.add(new BasicNameValuePair("pkg", context.getPackageName()));
        params.add(new BasicNameValuePair("sdk", String.valueOf(Build.VERSION.SDK_INT)));
        params.add(new BasicNameValuePair("locale", Locale.getDefault().toString()));
        if (withDevice) {
            params.add(new BasicNameValuePair("model", Build.MODEL));
        }
        return params;
    }
}
