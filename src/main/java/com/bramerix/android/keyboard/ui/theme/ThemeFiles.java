/*
 * Static helpers that map a theme id to its files in the photo directory. They find whichever
 * theme file exists, delete a theme's files and read the preview URL saved for it.
 */
package com.bramerix.android.keyboard.ui.theme;

import android.content.Context;
import android.content.SharedPreferences;

import com.bramerix.android.keyboard.AnyApplication;
import com.bramerix.android.keyboard.utils.FileDirs;

import java.io.File;

/**
 * 主题文件管理类, 主要包括预览图片和主题文件.
 */
public final class ThemeFiles {

    public static File getImageFile(String themeId) {
        return new File(FileDirs.getPhotoDir(), themeId + ".jpg");
    }

    public static boolean deleteTheme(String themeId) {
        // The non-short-circuit | runs both deletes every time; the result is true when either
        // file was removed.
        return getImageFile(themeId).delete() | findThemeFile(themeId).delete();
    }

    public static File getThemeFile(String themeId) {
        return new File(FileDirs.getPhotoDir(), themeId + ".file");
    }

    public static File findThemeFile(String themeId) {
        // Extensions are tried in the order .file, .webp, .jpeg, .png. If none exists, the .gif
        // path is returned without any check, so callers still need exists().
        File result = getThemeFile(themeId);
        if (result.exists()) {
            return result;
        }

        result = new File(FileDirs.getPhotoDir(), themeId + ".webp");
        if (result.exists()) {
            return result;
        }

        result = new File(FileDirs.getPhotoDir(), themeId + ".jpeg");
        if (result.exists()) {
            return result;
        }

        result = new File(FileDirs.getPhotoDir(), themeId + ".png");
        if (result.exists()) {
            return result;
        }

        result = new File(FileDirs.getPhotoDir(), themeId + ".gif");
        return result;
    }

    public static String getPreviewUrl(final String itemId) {
        // Preview URLs are stored per theme id in the theme_preview_img_url preferences; an id
        // with no stored URL gets an empty string.
        SharedPreferences sp = AnyApplication.getInstance().getSharedPreferences("theme_preview_img_url", Context.MODE_PRIVATE);
        return sp.getString(itemId, "");
    }
}
