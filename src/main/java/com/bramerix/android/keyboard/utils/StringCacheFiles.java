/*
 * Keeps named text in files from FileUtils.getJsonFile; on the first read, each file is filled
 * from the asset of the same name.
 */
package com.bramerix.android.keyboard.utils;

import java.io.File;

/**
 * 用于存储一些字符串信息到文件
 */
public final class StringCacheFiles {

    /**
     * 获取到某个string信息
     *
     * @param cacheName 缓存的名称
     */
    public static String getCachedText(String cacheName) {
        try {
            final File file = FileUtils.getJsonFile(cacheName);
            String ss;
            // The first read copies the asset into the file, so later reads and overwrites use the
            // file, not the asset.
            if (!file.exists()) {
                ss = FileUtils.readAssetAsString(cacheName);
                FileUtils.writeStringToFile(ss, file);
            } else {
                ss = FileUtils.readFileToString(file);
            }
            return ss;
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * 覆盖某个string文件
     */
    public static void overwriteCachedText(String newText, String cacheName) {
        // Unlike getCachedText, this method catches no exception.
        final File file = FileUtils.getJsonFile(cacheName);
        file.delete();
        FileUtils.writeStringToFile(newText, file);
    }
}
