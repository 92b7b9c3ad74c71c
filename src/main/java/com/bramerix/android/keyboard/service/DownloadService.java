package com.bramerix.android.keyboard.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.bramerix.android.keyboard.quicktext.sticker.StickerFiles;
import com.bramerix.android.keyboard.ui.theme.ThemeFiles;
import com.bramerix.android.keyboard.ui.theme.ThemeModel;
import com.bramerix.android.keyboard.utils.ApiConfig;
import com.bramerix.android.keyboard.utils.DictionaryPaths;
import com.bramerix.android.keyboard.utils.DictionaryUtils;
import com.bramerix.android.keyboard.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads and reports in the background, one intent after another, by its "cmd" extra:
 * "sticker_view" (with "url": download the pack and unzip it into the sticker cache, then broadcast
 * {@link #STICKER_SERVICE} with its "id"; in any case the view is reported), "sticker_like" and
 * "sticker_down" (reported to the sticker server). With the "local" extra instead (a language), it
 * downloads that language's dictionary into {@link DictionaryPaths}. With "theme_model" (a {@link ThemeModel}) it
 * downloads that theme as {@link ThemeFiles} names its files, then broadcasts {@link #THEME_SERVICE}; with "theme_id"
 * it fetches again the image of a downloaded theme that has lost it.
 */
public class DownloadService extends IntentService {
    public static final String STICKER_SERVICE = "com.bramerix.android.keyboard.service.STICKER_SERVICE";
    public static final String THEME_SERVICE = "com.bramerix.android.keyboard.service.THEME_SERVICE";
    /** The themes whose download dialog was closed before its success: their download is dropped. */
    public static final Set<String> cancelledThemes = ConcurrentHashMap.newKeySet();
    private final OkHttpClient client = new OkHttpClient();

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String language = intent == null ? null : intent.getStringExtra("local");
        if (language != null) {
            downloadDictionary(language);
            return;
        }
        ThemeModel theme = intent == null ? null : (ThemeModel) intent.getSerializableExtra("theme_model");
        if (theme != null) {
            downloadTheme(theme);
            return;
        }
        String themeId = intent == null ? null : intent.getStringExtra("theme_id");
        if (themeId != null) {
            fetchThemeImage(themeId);
            return;
        }
        String cmd = intent == null ? null : intent.getStringExtra("cmd");
        if (cmd == null) {
            return;
        }
        int id = intent.getIntExtra("id", 0);
        try {
            switch (cmd) {
                case "sticker_view":
                    String url = intent.getStringExtra("url");
                    try {
                        if (url != null) {
                            downloadSticker(id, url);
                        }
                    } finally {
                        report(id, "view");
                    }
                    break;
                case "sticker_like":
                    report(id, "like");
                    break;
                case "sticker_down":
                    report(id, "down");
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void downloadSticker(int id, String url) throws IOException {
        File zip = new File(StickerFiles.getZipPkgDir(), id + ".zip");
        File dir = new File(StickerFiles.getCacheDir(), String.valueOf(id));
        try {
            download(url, zip);
            File unzip = new File(StickerFiles.getUnzipDir(), String.valueOf(id));
            FileUtils.deleteRecursively(unzip);
            FileUtils.unzip(zip.getPath(), unzip.getPath());
            FileUtils.deleteRecursively(dir);
            if (!unzip.renameTo(dir)) {
                throw new IOException("can't move " + unzip + " to " + dir);
            }
        } finally {
            zip.delete();
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(STICKER_SERVICE).putExtra("id", id));
    }

    /**
     * Fetches a theme's image (its download_url) as photo/&lt;theme_id&gt;.file, then its big image as
     * photo/&lt;theme_id&gt;.jpg, the mark of a downloaded theme, and keeps the image's URL as the theme's preview URL;
     * what a failure or a cancel leaves is deleted. The result is broadcast with the theme.
     */
    private void downloadTheme(ThemeModel theme) {
        boolean done = false;
        try {
            download(theme.download_url, ThemeFiles.getThemeFile(theme.theme_id));
            download(theme.big_image, ThemeFiles.getImageFile(theme.theme_id));
            if (cancelledThemes.remove(theme.theme_id)) {
                throw new IOException(theme.theme_id + " was cancelled");
            }
            getSharedPreferences("theme_preview_img_url", MODE_PRIVATE).edit().putString(theme.theme_id, theme.download_url).apply();
            done = true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            ThemeFiles.deleteTheme(theme.theme_id);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(THEME_SERVICE)
                .putExtra("theme_model", theme).putExtra("theme_download_result", done));
    }

    /** Fetches again the image of a downloaded theme from the preview URL kept for it. */
    private void fetchThemeImage(String themeId) {
        File file = ThemeFiles.getThemeFile(themeId);
        try {
            download(ThemeFiles.getPreviewUrl(themeId), file);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            file.delete();
        }
    }

    /** Fetches the language's dictionary as dict/<name>/<name>.dict, where the keyboard looks for it. */
    private void downloadDictionary(String language) {
        if (!DictionaryUtils.hasEffectiveDictionary(this, language) || DictionaryUtils.isDictionaryDownloaded(this, language)) {
            return;
        }
        String name = DictionaryUtils.getEffectiveDictionaryName(this, language);
        File dir = new File(DictionaryPaths.dictionaryPath(this), name);
        File part = new File(dir, name + ".part");
        try {
            dir.mkdirs();
            download(ApiConfig.dictionaryUrl + name + ".dict", part);
            if (!part.renameTo(new File(dir, name + ".dict"))) {
                throw new IOException("can't move " + part);
            }
        } catch (IOException e) {
            part.delete();
            e.printStackTrace();
        }
    }

    /** Saves what the URL answers into the file. */
    private void download(String url, File to) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException(url + " answered " + response.code());
            }
            try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(to)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
    }

    /** Tells the sticker server that a pack was viewed, liked or added ("view", "like", "down"). */
    private void report(int id, String what) throws IOException {
        client.newCall(new Request.Builder().url(ApiConfig.baseUrl + "/stickers/" + id + "/" + what).build())
                .execute().close();
    }
}
