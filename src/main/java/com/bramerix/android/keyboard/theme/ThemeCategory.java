/*
 * Tree node that groups themes, holding a title, child categories, themes, a level number, info
 * and a current theme.
 */
package com.bramerix.android.keyboard.theme;

import com.bramerix.android.keyboard.ui.theme.ThemeModel;

import java.util.ArrayList;

public final class ThemeCategory {

  public String title;

  public ArrayList<ThemeCategory> children;
  public ArrayList<ThemeModel> themes;

  public int level;
  public ThemeInfo info;
  public ThemeModel current;
}
