/*
 * Click handler for one kaomoji: it types the kaomoji through the IME when one is present, then
 * moves it to the end of the shared recent history and saves that history.
 */
package com.bramerix.android.keyboard.quicktext.kaomoji;

import android.content.SharedPreferences;
import android.support.v4.content.SharedPreferencesCompat;
import android.view.View;

import java.util.List;

final class KaomojiClickListener implements View.OnClickListener {

  private final KaomojiFlowAdapter adapter;

  private final String text;

  @Override
  public final void onClick(View v) {
    if (adapter.ime != null) {
      adapter.ime.onTextInput(text);
    }
    KaomojiHistory history = adapter.history;
    // Removing first keeps each entry unique, so a repeated pick moves to the newest slot.
    history.history.remove(text);
    history.history.add(text);
    // keep only the 30 most recent entries
    while (history.history.size() > 30) {
      // Index 0 holds the oldest entry; with 30 entries, adding a new one makes 31 and drops the
      // first.
      history.history.remove(0);
    }
    List<String> items = history.history;
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < items.size(); i++) {
      builder.append(items.get(i));
      // Every entry is followed by a comma, so a and b are saved as "a,b,".
      builder.append(",");
    }
    String historyStr = builder.toString();
    SharedPreferences.Editor edit = history.prefs.edit();
    edit.putString("Kaomoji_history_key", historyStr);
    SharedPreferencesCompat.EditorCompat.getInstance().apply(edit);
  }

  KaomojiClickListener(KaomojiFlowAdapter a, String t) {
    super();
    adapter = a;
    text = t;
  }
}
