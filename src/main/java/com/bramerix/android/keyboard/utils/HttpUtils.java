package com.bramerix.android.keyboard.utils;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Plain HTTP calls made on the caller's thread. */
public final class HttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** The body of a GET of the URL, or null when it fails or the server answers an error. */
    public static String get(String url) {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.isSuccessful() ? response.body().string() : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
