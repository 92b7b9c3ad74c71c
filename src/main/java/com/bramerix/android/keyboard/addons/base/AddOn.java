package com.bramerix.android.keyboard.addons.base;

import android.content.Context;

/**
 * An add-on: a keyboard theme (built in, downloaded from the theme server or installed as
 * another package) or a quick-text tab. Its resources are read through its package context.
 */
public class AddOn {

    public final String id;
    public final String packageName;
    public final int index;
    private final Context packageContext;
    private final boolean downloaded;

    public AddOn(Context packageContext, String id, int index, boolean downloaded) {
        this.packageContext = packageContext;
        this.packageName = packageContext.getPackageName();
        this.id = id;
        this.index = index;
        this.downloaded = downloaded;
    }

    public Context getPackageContext() {
        return packageContext;
    }

    /** A theme downloaded from the theme server, kept as photo/&lt;id&gt;.* */
    public boolean isDownloaded() {
        return downloaded;
    }
}
