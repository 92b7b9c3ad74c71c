/*
 * Holds a theme's key, preview URL, author, name and a count. The constructor sets all five, and
 * count can be read only inside this class.
 */
package com.bramerix.android.keyboard.theme;

public final class ThemeInfo {

    public String previewUrl;
    
    public String key;
    public String author;
    public String name;


    private int count;

    public ThemeInfo(String key, String previewUrl, String author, String name, int count) {
        this.key = key;
        this.previewUrl = previewUrl;
        this.author = author;
        this.name = name;
        this.count = count;
    }
}
