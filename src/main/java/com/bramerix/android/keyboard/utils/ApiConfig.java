package com.bramerix.android.keyboard.utils;

/** The sticker server's API root (the sticker list itself is fetched from the same host). */
public final class ApiConfig {
    public static String baseUrl = "https://www.stickerhub.example/api/v1";
}
