/*
 * Plain data holder for one kaomoji category's name and items.
 */
package com.bramerix.android.keyboard.quicktext.kaomoji;

import java.util.List;

public final class KaomojiCategory {

  public List<String> items;

  public String name;
}
