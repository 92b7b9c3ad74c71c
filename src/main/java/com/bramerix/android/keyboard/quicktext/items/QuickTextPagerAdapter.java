/*
 * Pager adapter with one page per item list, each a seven-column RecyclerView grid backed by a
 * QuickTextGridAdapter. Pages are inflated on first use and cached in mRecyclerViews. destroyItem
 * only detaches a page, and a later instantiateItem re-adds the same RecyclerView with its
 * adapter.
 */
package com.bramerix.android.keyboard.quicktext.items;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.inputmethod.latin.LatinIME;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.addons.base.AddOnItem;
import com.bramerix.android.keyboard.addons.theme.ThemeColors;

import java.util.List;

public final class QuickTextPagerAdapter extends PagerAdapter {
    private Context packageContext;
    private List<AddOnItem> mAddOns;
    private Context mContext;
    private LatinIME mIme;
    /**
     * Page i shows mItemsList.get(i) with the layout style of mAddOns.get(i), so both lists must
     * line up by index.
     */
    public List<List<QuickTextItem>> mItemsList;
    private LayoutInflater mLayoutInflater;
    public RecyclerView[] mRecyclerViews;
    private ThemeColors mThemeColors;
    private QuickTextSource source;

    public QuickTextPagerAdapter(Context context, Context packageContext, QuickTextSource quickTextSource, List<List<QuickTextItem>> list, LatinIME latinIME, ThemeColors themeColors, List<AddOnItem> list2) {
        this.mItemsList = list;
        this.source = quickTextSource;
        this.mContext = context;
        this.mThemeColors = themeColors;
        this.mIme = latinIME;
        this.packageContext = packageContext;
        this.mAddOns = list2;
        // The cache is sized once from the initial list while getCount reads the live list, so the
        // two must stay the same length.
        this.mRecyclerViews = new RecyclerView[list.size()];
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        RecyclerView recyclerView = this.mRecyclerViews[i];
        if (recyclerView == null) {
            recyclerView = (RecyclerView) this.mLayoutInflater.inflate(R.layout.quick_text_kaomoji_item, viewGroup, false);
            List<QuickTextItem> list = this.mItemsList.get(i);
            // Seven columns match the grid adapter's cells, each a seventh of the screen width
            // less 16 dp.
            recyclerView.setLayoutManager(new GridLayoutManager(this.mContext, 7));
            recyclerView.setAdapter(new QuickTextGridAdapter(this.mContext, this.packageContext, list, this.source, this.mThemeColors, this.mIme, this.mAddOns.get(i).layoutStyle));
            this.mRecyclerViews[i] = recyclerView;
        }
        viewGroup.addView(recyclerView);
        return recyclerView;
    }

    @Override
    public final int getCount() {
        return this.mItemsList.size();
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
