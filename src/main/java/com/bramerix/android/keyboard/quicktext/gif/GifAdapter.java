package com.bramerix.android.keyboard.quicktext.gif;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.inputmethod.latin.LatinIME;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.addons.theme.ThemeColors;
import com.giphy.sdk.core.network.api.GPHApi;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The GIF tag pager: one grid (a {@link GifPanel}) a tag, "recent" first when there are recents. */
public final class GifAdapter extends PagerAdapter {

  /** The downloaded GIF of each url, shared by the pages. */
  public final Map<String, File> gifCache = new HashMap<>();

  public final View[] gifViews;

  private final Context context;

  private final GPHApi api;

  private final List<String> tags;

  private final LatinIME ime;

  private final GifHistory history;

  private final ThemeColors colors;

  public GifAdapter(Context c, GPHApi a, List<String> t, LatinIME i, GifHistory h, ThemeColors tc) {
    context = c;
    api = a;
    tags = t;
    ime = i;
    history = h;
    colors = tc;
    gifViews = new View[t.size()];
  }

  @Override
  public final Object instantiateItem(ViewGroup container, int position) {
    View view = gifViews[position];
    if (view == null) {
      RecyclerView recycler = (RecyclerView) LayoutInflater.from(context)
          .inflate(R.layout.quick_text_kaomoji_item, container, false);
      recycler.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
      String tag = tags.get(position);
      boolean recent = tag.equals(context.getString(R.string.vivi_recent_record));
      recycler.setAdapter(new GifPanel(context, api, recent ? null : tag, ime, history, gifCache, colors));
      view = recycler;
      gifViews[position] = view;
    }
    container.addView(view);
    return view;
  }

  @Override
  public final CharSequence getPageTitle(int position) {
    return tags.get(position);
  }

  @Override
  public final int getCount() {
    return tags.size();
  }

  @Override
  public final void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public final boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}
