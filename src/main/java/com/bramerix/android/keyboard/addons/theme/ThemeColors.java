package com.bramerix.android.keyboard.addons.theme;

/**
 * The colours of the keyboard's panels (quick-text and setting pages). The panels set the
 * backgrounds and the foreground; the rest keep these defaults.
 */
public final class ThemeColors {
    public int darkBackground;
    public int lightBackground;
    public int background;
    public int foreground = 0xFF000000;
    public int dimmedForeground = 0x7F000000;
    public int translucentForeground = 0x80000000;
    public int textColor = 0xFF000000;
    public int hintColor = 0x80000000;
    public int tintColor = 0xFF000000;
    public int accentColor = 0xFF000000;
    public float selectedAlpha = 1.0f;
    public float unselectedAlpha = 0.5f;
    public float enabledAlpha = 1.0f;
    public float disabledAlpha = 0.4f;
}
