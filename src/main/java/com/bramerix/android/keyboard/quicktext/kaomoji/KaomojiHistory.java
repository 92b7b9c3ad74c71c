/*
 * Restores the recent-kaomoji list from preferences, where it is kept as one comma-separated
 * string, and keeps the preferences for later saves.
 */
package com.bramerix.android.keyboard.quicktext.kaomoji;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class KaomojiHistory {

  public final List<String> history;

  public final SharedPreferences prefs;

  public KaomojiHistory(SharedPreferences sp) {
    super();
    history = new ArrayList<>(30);
    prefs = sp;
    String historyStr = sp.getString("Kaomoji_history_key", null);
    if (!TextUtils.isEmpty(historyStr)) {
      parseHistory(historyStr, history);
    }
  }

  public static void parseHistory(String historyStr, List<String> holder) {
    // split drops trailing empty strings, so the final comma written on save adds no blank entry.
    String[] items = historyStr.split(",");
    holder.addAll(Arrays.asList(items));
  }
}
