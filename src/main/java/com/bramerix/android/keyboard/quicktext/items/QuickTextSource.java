package com.bramerix.android.keyboard.quicktext.items;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji history: the last emoji sent, newest first, kept in the settings.
 */
public final class QuickTextSource {
    private static final String HISTORY_KEY = "quick_text_history";
    private static final int MAX_ENTRIES = 30;
    private final SharedPreferences preferences;
    private final List<QuickTextSourceEntry> entries = new ArrayList<>();

    public QuickTextSource(SharedPreferences preferences) {
        this.preferences = preferences;
        String history = preferences.getString(HISTORY_KEY, "");
        for (String line : history.split("\n")) {
            String[] parts = line.split("\t", -1);
            if (parts.length == 2) {
                entries.add(new QuickTextSourceEntry(parts[0], parts[1]));
            }
        }
    }

    public List<QuickTextSourceEntry> getEntries() {
        return entries;
    }

    /** Puts the emoji first (once), keeps the newest {@value #MAX_ENTRIES} and saves them. */
    public void recordUsage(String key, String value, String resName) {
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entries.get(i).key.equals(key)) {
                entries.remove(i);
            }
        }
        entries.add(0, new QuickTextSourceEntry(key, resName));
        while (entries.size() > MAX_ENTRIES) {
            entries.remove(entries.size() - 1);
        }
        List<String> lines = new ArrayList<>();
        for (QuickTextSourceEntry entry : entries) {
            lines.add(entry.key + "\t" + entry.resName);
        }
        preferences.edit().putString(HISTORY_KEY, TextUtils.join("\n", lines)).apply();
    }

    public static final class QuickTextSourceEntry {
        public final String key;
        public final String resName;

        QuickTextSourceEntry(String key, String resName) {
            this.key = key;
            this.resName = resName;
        }
    }
}
