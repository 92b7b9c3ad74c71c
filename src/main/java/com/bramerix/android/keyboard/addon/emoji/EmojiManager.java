package com.bramerix.android.keyboard.addon.emoji;

import android.content.Context;

import com.bramerix.android.keyboard.addon.core.ThemeManager;
import com.bramerix.android.keyboard.utils.AppSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji packs: the app itself first, then the emoji packages installed as apps
 * (package name &lt;app package&gt;.emoji.*). The selected one draws the emoji.
 */
public final class EmojiManager {
    private static final String SELECTED_KEY = "current_emoji_package";
    public final List<String> emojis = new ArrayList<>();
    private final Context context;

    public EmojiManager(Context context) {
        this.context = context.getApplicationContext();
        refresh();
    }

    public void refresh() {
        emojis.clear();
        emojis.add(context.getPackageName());
        emojis.addAll(ThemeManager.findPackages(context, ".emoji."));
    }

    public String getSelectedPackage() {
        return AppSettings.getInstance().getString(SELECTED_KEY, context.getPackageName());
    }

    public void setSelectedPackage(String packageName) {
        AppSettings.getInstance().putString(SELECTED_KEY, packageName);
    }
}
