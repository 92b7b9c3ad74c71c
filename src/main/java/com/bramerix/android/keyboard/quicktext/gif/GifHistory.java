package com.bramerix.android.keyboard.quicktext.gif;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The GIFs sent last (newest first, at most 30), kept in the preferences under "gif_history_key". */
public final class GifHistory {

  private final List<String> history = new ArrayList<>(30);

  private final SharedPreferences prefs;

  public GifHistory(SharedPreferences sp) {
    prefs = sp;
    String historyStr = sp.getString("gif_history_key", null);
    if (!TextUtils.isEmpty(historyStr)) {
      history.addAll(Arrays.asList(historyStr.split(",")));
    }
  }

  public List<String> getHistory() {
    return history;
  }

  final void add(String gifUrl) {
    history.remove(gifUrl);
    history.add(0, gifUrl);
    while (history.size() > 30) {
      history.remove(history.size() - 1);
    }
    prefs.edit().putString("gif_history_key", TextUtils.join(",", history)).apply();
  }
}
