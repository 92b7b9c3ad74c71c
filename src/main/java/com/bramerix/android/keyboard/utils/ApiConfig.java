package com.bramerix.android.keyboard.utils;

/** The sticker server's API root (the sticker list itself is fetched from the same host), and where dictionaries come from. */
public final class ApiConfig {
    public static String baseUrl = "https://www.stickerhub.example/api/v1";
    public static String dictionaryUrl = "https://www.keyboard.example/api/v1/dictionaries/";
}
