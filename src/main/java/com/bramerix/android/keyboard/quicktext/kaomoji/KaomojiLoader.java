/*
 * Reads the bundled kaomoji JSON asset into categories, with each object giving a category_name
 * and a values array of strings.
 */
package com.bramerix.android.keyboard.quicktext.kaomoji;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class KaomojiLoader {

  /**
   * Any failure is caught and printed; categories parsed before it are still returned, and a
   * missing or empty asset yields an empty list.
   */
  public static List<KaomojiCategory> loadCategories(Context context) {
    List<KaomojiCategory> categories = new ArrayList<>();
    try {
      InputStream assets = context.getAssets().open("kaomoji/kaomoji.json");
      String json = readStream(assets);
      if (!TextUtils.isEmpty(json)) {
        JSONArray categoryArray = new JSONArray(json);
        for (int i = 0; i < categoryArray.length(); ++i) {
          JSONObject categoryObject = categoryArray.getJSONObject(i);
          if (categoryObject == null) {
            continue;
          }
          KaomojiCategory category = new KaomojiCategory();
          category.name = categoryObject.getString("category_name");
          JSONArray itemArray = categoryObject.getJSONArray("values");
          List<String> items = new ArrayList<>();
          for (int j = 0; j < itemArray.length(); ++j) {
            items.add(itemArray.getString(j));
          }
          category.items = items;
          categories.add(category);
        }
      }
    } catch (Throwable th) {
      th.printStackTrace();
    }
    return categories;
  }

  /**
   * Reads the stream as UTF-8; lines are joined without separators, and line breaks are only
   * whitespace to the JSON parser.
   */
  private static String readStream(InputStream is) {
    StringBuilder sb = new StringBuilder();
    BufferedReader br = null;
    try {
      br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
      String line;
      while ((line = br.readLine()) != null) {
        sb.append(line);
      }
    } catch (IOException e) {
      // On a read error, whatever was read so far is returned.
      e.printStackTrace();
    } finally {
      // Closing the reader also closes the asset stream it wraps.
      try {
        if (br != null) {
          br.close();
        }
      } catch (Throwable th) {
        th.printStackTrace();
      }
    }
    return sb.toString();
  }
}
