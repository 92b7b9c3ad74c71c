package com.bramerix.android.keyboard.addons;

import android.content.Context;
import android.content.pm.PackageManager;

import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.addon.emoji.EmojiManager;
import com.bramerix.android.keyboard.addons.base.AddOnItem;
import com.bramerix.android.keyboard.quicktext.items.QuickTextItem;
import com.bramerix.android.keyboard.quicktext.items.QuickTextLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji tabs of the quick-text panel: the app's own pages (res/xml, icon), all enabled.
 */
public final class QuickTextFactory {
    private static final int[][] PAGES = {{R.xml.quick_text_smileys, R.drawable.ic_quick_text_smileys},
            {R.xml.quick_text_nature, R.drawable.ic_quick_text_nature}, {R.xml.quick_text_food, R.drawable.ic_quick_text_food},
            {R.xml.quick_text_symbols, R.drawable.ic_quick_text_symbols}};
    private final Context context;

    public QuickTextFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    public List<AddOnItem> getEnabledAddOns() {
        List<AddOnItem> tabs = new ArrayList<>();
        for (int i = 0; i < PAGES.length; i++) {
            String id = context.getResources().getResourceEntryName(PAGES[i][0]);
            tabs.add(new AddOnItem(context, context, id, PAGES[i][0], 0, 0, 0, PAGES[i][1], false, null, i + 1));
        }
        return tabs;
    }

    /** The package of the selected emoji pack, where the emoji pictures and history names are looked up. */
    public Context getDefaultContext() {
        try {
            return context.createPackageContext(new EmojiManager(context).getSelectedPackage(), Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            return context;
        }
    }

    /** One item list per enabled tab, in the same order. */
    public List<List<QuickTextItem>> getQuickTextItems() {
        List<List<QuickTextItem>> itemLists = new ArrayList<>();
        for (AddOnItem tab : getEnabledAddOns()) {
            itemLists.add(QuickTextLoader.loadFromResource(tab.getPackageContext(), tab.popupKeyboardResId, tab.layoutStyle));
        }
        return itemLists;
    }
}
