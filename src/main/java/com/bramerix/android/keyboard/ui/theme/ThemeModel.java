/*
 * Serializable record of one theme entry, holding its name, ids, type, image URLs and download
 * URL.
 */
package com.bramerix.android.keyboard.ui.theme;

import java.io.Serializable;

/**
 * 主题预览类对应的实体类
 */
public class ThemeModel implements Serializable {
    public String big_image;
    public String download_url;
    public String grid_image;
    public int id;
    public String name;
    public String theme_id;
    public int type;
}
