/*
 * Builds the app's storage locations: sticker and photo folders in the external files directory,
 * and time-named copy files in an internal glide_copy folder. Each method creates its folder if it
 * does not exist.
 */
package com.bramerix.android.keyboard.utils;

import com.bramerix.android.keyboard.AnyApplication;

import java.io.File;

/**
 * 获取一些目录
 */
public final class FileDirs {

    public static File getStickerDir() {
        File file = new File(AnyApplication.getAppContext().getExternalFilesDir(""), "sticker");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getPhotoDir() {
        File file = new File(AnyApplication.getAppContext().getExternalFilesDir(""), "photo");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * @param extension 记得加上 .png 或是 .gif
     */
    public static File createGlideCopyFile(String extension) {
        final File rootDir = AnyApplication.getAppContext().getFilesDir();
        final File glideDir = new File(rootDir, "glide_copy");
        if (!glideDir.exists()) {
            glideDir.mkdirs();
        }
        // The name is the current millisecond plus the extension, so two calls with the same
        // extension in the same millisecond return the same path.
        final String name = System.currentTimeMillis() + extension;
        return new File(glideDir, name);
    }
}
