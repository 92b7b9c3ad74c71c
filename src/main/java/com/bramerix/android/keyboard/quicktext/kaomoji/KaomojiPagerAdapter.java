/*
 * Pager adapter with one page per kaomoji category, each page a flex-wrapping recycler of that
 * category's items. Pages are built lazily on first request and cached by position. Every page
 * gets the same history, theme and IME.
 */
package com.bramerix.android.keyboard.quicktext.kaomoji;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.inputmethod.latin.LatinIME;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.addons.theme.ThemeColors;

import java.util.List;

public final class KaomojiPagerAdapter extends PagerAdapter {

  public List<KaomojiCategory> categories;

  private KaomojiHistory history;

  private ThemeColors theme;

  private LayoutInflater inflater;

  private LatinIME ime;

  /**
   * Sized from the category list at construction; a null slot means that page has not been built
   * yet.
   */
  public View[] pageViews;

  private Context context;

  @Override
  public final Object instantiateItem(ViewGroup container, int position) {
    View pageView = pageViews[position];
    if (pageView == null) {
      pageView = inflater.inflate(R.layout.quick_text_kaomoji_item, container, false);
      KaomojiCategory category = categories.get(position);
      RecyclerView recycler = pageView.findViewById(R.id.flow_recycler_view);
      FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
      manager.setFlexDirection(0);
      manager.setFlexWrap(1);
      recycler.setLayoutManager(manager);
      KaomojiFlowAdapter adapter = new KaomojiFlowAdapter(context, category.items, history, theme,
          ime);
      recycler.setAdapter(adapter);
      // Caching the page means a later call reuses this view and its adapter instead of inflating
      // again.
      pageViews[position] = pageView;
    }
    container.addView(pageView);
    return pageView;
  }

  @Override
  public final CharSequence getPageTitle(int position) {
    return categories.get(position).name;
  }

  @Override
  public final int getCount() {
    return categories.size();
  }

  @Override
  public final void destroyItem(ViewGroup container, int position, Object object) {
    // Only detaches the view; the cached page stays in pageViews for reuse.
    container.removeView((View) object);
  }

  @Override
  public final boolean isViewFromObject(View view, Object object) {
    // instantiateItem returns the page view itself as the key, so the match is by identity.
    return view == object;
  }

  public KaomojiPagerAdapter(Context c, KaomojiHistory h, List<KaomojiCategory> cs,
      ThemeColors t, LatinIME i) {
    super();
    categories = cs;
    history = h;
    context = c;
    theme = t;
    ime = i;
    pageViews = new View[cs.size()];
    inflater = LayoutInflater.from(c);
  }
}
