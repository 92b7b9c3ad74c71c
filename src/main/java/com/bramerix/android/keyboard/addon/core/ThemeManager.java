package com.bramerix.android.keyboard.addon.core;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.addon.emoji.EmojiManager;
import com.bramerix.android.keyboard.addons.AddOnsFactory;
import com.bramerix.android.keyboard.addons.base.AddOn;
import com.bramerix.android.keyboard.utils.FileDirs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The keyboard themes: the app's own (named by the theme_id_* strings), those downloaded from
 * the theme server (photo/&lt;theme_id&gt;.jpg marks one) and theme packages installed as apps
 * (package name &lt;app package&gt;.theme.*, id = package name). One is selected at a time.
 */
public final class ThemeManager extends AddOnsFactory.SingleAddOnsFactory<AddOn> {
    private static final int[] BUILT_IN_IDS = {R.string.theme_id_zero, R.string.theme_id_one, R.string.theme_id_two,
            R.string.theme_id_three, R.string.theme_id_four, R.string.theme_id_five};
    private final Context context;

    public ThemeManager(Context context) {
        super("current_theme_id");
        this.context = context.getApplicationContext();
    }

    @Override
    public List<AddOn> getAllAddOns() {
        List<AddOn> addOns = new ArrayList<>();
        for (int i = 0; i < BUILT_IN_IDS.length; i++) {
            addOns.add(new AddOn(context, context.getString(BUILT_IN_IDS[i]), i, false));
        }
        String[] files = FileDirs.getPhotoDir().list();
        Arrays.sort(files);
        for (String file : files) {
            if (file.endsWith(".jpg")) {
                addOns.add(new AddOn(context, file.substring(0, file.length() - 4), 0, true));
            }
        }
        for (String packageName : findPackages(context, ".theme.")) {
            try {
                addOns.add(new AddOn(context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY), packageName, 0, false));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return addOns;
    }

    /** Selects the theme of an installed package; a package that holds no theme is taken as an emoji pack. */
    public void applyTheme(String packageName) {
        for (AddOn addOn : getAllAddOns()) {
            if (addOn.packageName.equals(packageName)) {
                selectAddOn(addOn.id);
                return;
            }
        }
        new EmojiManager(context).setSelectedPackage(packageName);
    }

    /** The installed add-on packages of one kind: those named &lt;app package&gt;&lt;kind&gt;*, sorted. */
    public static List<String> findPackages(Context context, String kind) {
        List<String> packageNames = new ArrayList<>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if (info.packageName.startsWith(context.getPackageName() + kind)) {
                packageNames.add(info.packageName);
            }
        }
        Collections.sort(packageNames);
        return packageNames;
    }
}
