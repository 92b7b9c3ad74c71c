/*
 * Pages of the sticker panel: each page is a five-column grid of stickers built once per position
 * and kept in views, so paging back reuses it. A page whose File is a directory lists its images
 * through StickerFiles.listStickerImages; a page whose path is literally "custom" shows
 * customFiles instead; any other page gets an empty grid. Taps on the cells are handled by
 * StickerGridAdapter with the LatinIME passed in.
 */
package com.bramerix.android.keyboard.quicktext.sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.inputmethod.latin.LatinIME;
import com.crashlytics.android.Crashlytics;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.utils.DisplayUtils;
import com.bramerix.android.keyboard.utils.RecyclerDecorations;

import java.io.File;
import java.util.ArrayList;

public final class StickerAdapter extends PagerAdapter {
  private LayoutInflater inflater;
  private Context context;
  private LatinIME latinIme;
  private ArrayList<File> customFiles;
  public ArrayList<File> pageFiles;
  /**
   * One slot per page, sized to pageFiles at construction; a null slot means that page has not
   * been built yet.
   */
  public View[] views;

  public StickerAdapter(Context context, ArrayList<File> customFiles, ArrayList<File> pageFiles, LatinIME latinIME) {
    this.pageFiles = pageFiles;
    this.customFiles = customFiles;
    this.context = context;
    this.latinIme = latinIME;
    this.views = new View[pageFiles.size()];
    inflater = LayoutInflater.from(context);
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  public final Object instantiateItem(ViewGroup container, int position) {
    View view = views[position];
    if (view == null) {
      view = inflater.inflate(R.layout.quick_text_sticker_item, container, false);
      RecyclerView recyclerView = view.findViewById(R.id.flow_recycler_view);
      recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
      File file = pageFiles.get(position);
      if (file.exists() && file.isDirectory()) {
        ArrayList<File> files = StickerFiles.listStickerImages(file);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        StickerGridAdapter adapter = new StickerGridAdapter(context, files, latinIme);
        recyclerView.addItemDecoration(new RecyclerDecorations.GridSpacingDecoration(DisplayUtils.dpToPx(context, 2.0F)));
        recyclerView.setAdapter(adapter);
      } else if (file.toString().equals("custom")) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        StickerGridAdapter adapter = new StickerGridAdapter(context, customFiles, latinIme);
        recyclerView.addItemDecoration(new RecyclerDecorations.GridSpacingDecoration(DisplayUtils.dpToPx(context, 2.0F)));
        recyclerView.setAdapter(adapter);
      }
      // Cached even when neither branch matched, so that page stays an empty grid.
      views[position] = view;
    }
    // A cached view can be added again after destroyItem removed it; any exception from addView is
    // reported and swallowed, and the view is still returned.
    try {
      container.addView(view);
    } catch (Exception e) {
      try {
        Crashlytics.logException(e);
      } catch (Exception e1) {
        // reporting failures are ignored
      }
    }
    return view;
  }

  @Override
  public final int getCount() {
    if (pageFiles != null) {
      return pageFiles.size();
    } else
      return 0;
  }

  @Override
  public final void destroyItem(ViewGroup container, int position, Object object) {
    // Only detaches the view; the cached copy in views stays for the next instantiateItem.
    container.removeView((View) object);
  }

  @Override
  public final CharSequence getPageTitle(int position) {
    return "";
  }

  @Override
  public final boolean isViewFromObject(View view, Object object) {
    // instantiateItem returns the page view itself, so identity is the match.
    return view == object;
  }

}
