/*
 * Builds the theme store list as a RecyclerView of mixed rows, chosen by each ThemeCategory's
 * level. Level 1 is an auto-scrolling slides pager with dot indicators, 2 a category title, 3 a
 * horizontal strip of newest themes and 4 a single theme tile. The newest strip is a nested
 * ThemeListAdapter in compact mode, fed with the category's children and sharing the same
 * selection listener. Taps on tiles, download icons and slides all end in
 * clickListener.onThemeSelected, with true only for a tile's download icon. setItems replaces the
 * data but keeps an existing slides row at the top.
 */
package com.bramerix.android.keyboard.ui.theme;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.listener.OnThemeSelectedListener;
import com.bramerix.android.keyboard.theme.ThemeCategory;
import com.bramerix.android.keyboard.utils.DensityUtils;
import com.bramerix.android.keyboard.utils.DepthPageTransformer;
import com.bramerix.android.keyboard.utils.DisplayUtils;
import com.bramerix.android.keyboard.utils.EmojiImageUtils;
import com.bramerix.android.keyboard.utils.StringUtils;
import com.bramerix.android.keyboard.view.AutoScrollViewPager;
import com.bramerix.android.keyboard.view.roundimage.RoundedImageView;

import java.util.ArrayList;

public final class ThemeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One entry per row. The entry's level picks the row type, and its current, title, children or
     * themes field supplies the content.
     */
    final ArrayList<ThemeCategory> items = new ArrayList<>();
    public String tag = "ThemeAdapter";
    /**
     * Read by the click listeners at tap time, so it has to be set before any tile, icon or slide
     * is tapped. Nested adapters get the same listener.
     */
    OnThemeSelectedListener clickListener;
    private Context context;
    private RequestManager glideManager;
    private LayoutInflater inflater;
    private int padding;
    /**
     * Only passed on to the nested adapters built for newest rows.
     */
    private long seed;
    /**
     * True for the nested horizontal strip. It moves tile sizing from onCreateViewHolder to
     * onBindViewHolder and changes the padding rules.
     */
    private boolean compact;
    /**
     * Holds the first slides pager that gets bound, for code outside this adapter.
     */
    public AutoScrollViewPager pager;

    private int itemWidth;
    private int innerWidth;
    private int itemHeight;

    ThemeListAdapter(Context context, RequestManager glideManager, boolean isCompact, long random) {
        this.context = context;
        // On a 1080 px screen at density 3, padding is 12 px, itemWidth 540, innerWidth 528 and
        // itemHeight (540 − 12) × 2 / 3 = 352, giving a 3:2 tile.
        padding = DisplayUtils.dpToPx(context, 4.0F);
        itemWidth = DisplayUtils.getScreenWidth(context) / 2;
        innerWidth = DisplayUtils.getScreenWidth(context) / 2 - padding;
        itemHeight = (itemWidth - padding) * 2 / 3;
        this.inflater = LayoutInflater.from(context);
        this.glideManager = glideManager;
        this.compact = isCompact;
        this.seed = random;
    }

    @Override
    public final int getItemViewType(int position) {
        // The level doubles as the view type, so level values map directly onto the cases in
        // onCreateViewHolder.
        return items.get(position).level;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only levels 1 to 4 have a row layout.
        switch (viewType) {
            case 1:
                return new SlidesViewHolder(inflater.inflate(R.layout.theme_slides_layout, parent, false));
            case 2:
                return new CategoryViewHolder(inflater.inflate(R.layout.theme_category_layout, parent, false));
            case 3:
                return new NewestViewHolder(inflater.inflate(R.layout.theme_newest_layout, parent, false));
            case 4:
                View view = inflater.inflate(R.layout.keyboard_main_item, parent, false);
                // In grid mode the tile gets its fixed size here. Compact tiles are sized per
                // position when bound.
                if (!compact) {
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    params.width = itemWidth;
                    params.height = itemHeight;
                    view.setLayoutParams(params);
                }
                return new ThemeViewHolder(view);
            default:
                return null;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ThemeViewHolder) {
            ThemeViewHolder themeHolder = (ThemeViewHolder) holder;
            // Only rows whose entry holds a current theme are filled in.
            if (items.get(position) != null && items.get(position).current != null) {
                ThemeModel model = items.get(position).current;
                // The position-based placeholder shows at once, and it stays when grid_image is
                // empty because no load follows.
                themeHolder.thumbnail.setImageDrawable(EmojiImageUtils.Holder.INSTANCE.getPlaceholder(context, position));
                themeHolder.thumbnail.setOnClickListener(new ThemeDetailClickListener(this, position, model));
                StringUtils.getInstance();
                if (StringUtils.isNotEmpty(model.grid_image)) {
                    glideManager.asDrawable().load(model.grid_image).apply(new RequestOptions().placeholder(EmojiImageUtils.Holder.INSTANCE.getPlaceholder(context, position))).into(themeHolder.thumbnail);
                }
                // The download icon shows until the theme's image file exists on disk.
                if (!ThemeFiles.getImageFile(model.theme_id).exists()) {
                    themeHolder.downloadIcon.setVisibility(View.VISIBLE);
                } else {
                    themeHolder.downloadIcon.setVisibility(View.GONE);
                }
                // A type of 0 shows the new badge.
                if (model.type == 0) {
                    themeHolder.newBadge.setVisibility(View.VISIBLE);
                    themeHolder.newBadge.setImageResource(R.drawable.ic_new);
                } else {
                    themeHolder.newBadge.setVisibility(View.GONE);
                }
                themeHolder.downloadIcon.setOnClickListener(new ThemeDownloadClickListener(this, position, model));
                // In the horizontal strip, the first and last tiles take the full half-screen
                // width with a doubled outer padding, and inner tiles are one padding narrower.
                // With 12 px padding, the first tile is 540 px wide with a 24 px left padding.
                if (compact) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) themeHolder.itemView.getLayoutParams();
                    if (position == 0) {
                        params.width = itemWidth;
                        themeHolder.container.setPadding(padding * 2, padding, padding, padding);
                    } else if (position == items.size() - 1) {
                        params.width = itemWidth;
                        themeHolder.container.setPadding(padding, padding, padding * 2, padding);
                    } else {
                        params.width = innerWidth;
                        themeHolder.container.setPadding(padding, padding, padding, padding);
                    }
                    params.height = itemHeight;
                    themeHolder.itemView.setLayoutParams(params);
                } else {
                    // In the two-column grid, even positions get the doubled padding on the left
                    // and odd positions on the right, so position parity decides the column.
                    if (position % 2 == 0) {
                        themeHolder.container.setPadding(padding * 2, padding, padding, padding);
                    } else {
                        themeHolder.container.setPadding(padding, padding, padding * 2, padding);
                    }
                }
            }
        } else if (holder instanceof CategoryViewHolder) {
            ((CategoryViewHolder) holder).categoryName.setText(items.get(position).title);
        } else if (holder instanceof NewestViewHolder) {
            // A new compact adapter is built on every bind from the category's children, with the
            // same selection listener.
            if (items.get(position).children != null) {
                NewestViewHolder newestHolder = (NewestViewHolder) holder;
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                newestHolder.newestList.setLayoutManager(manager);
                ThemeListAdapter adapter = new ThemeListAdapter(context, glideManager, true, seed);
                adapter.setItems(items.get(position).children);
                adapter.clickListener = clickListener;
                newestHolder.newestList.setAdapter(adapter);
            }
        } else if (holder instanceof SlidesViewHolder) {
            SlidesViewHolder slidesHolder = (SlidesViewHolder) holder;
            ViewGroup.LayoutParams params = slidesHolder.slidesPager.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The height keeps a 177:399 ratio to the screen width less 96 dp. At 1080 px and
            // density 3 this gives (1080 − 288) × 177 / 399 = 351 px.
            params.height = (context.getResources().getDisplayMetrics().widthPixels - DisplayUtils.dpToPx(context, 96.0F)) * 177 / 399;
            slidesHolder.slidesPager.setLayoutParams(params);
            slidesHolder.slidesPager.setStopScrollWhenTouch(true);
            slidesHolder.slidesPager.setPageTransformer(true, new DepthPageTransformer());
            slidesHolder.slidesPager.setAdapter(new SlidesPagerAdapter(context, items.get(position).themes));
            // start in the middle of the endless range so both directions can be scrolled
            slidesHolder.slidesPager.setCurrentItem(300);
            slidesHolder.slidesPager.setOffscreenPageLimit(3);
            LinearLayout container = slidesHolder.indicatorContainer;
            ViewPager pager = slidesHolder.slidesPager;
            // The themes list must be non-empty, since the modulo below divides by this count and
            // getChildAt needs at least one dot.
            int slidesCount = items.get(position).themes.size();
            container.removeAllViews();
            int indicatorWidth = DisplayUtils.dpToPx(context, 15.0F);
            // One dot per slide theme, each 15 dp square, with a 6 dp gap before every dot but the
            // first.
            for (int i = 0; i < slidesCount; i++) {
                View indicator = new View(context);
                indicator.setBackgroundResource(R.drawable.ic_indicator_down);
                LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (i != 0) {
                    float scale = context.getResources().getDisplayMetrics().density;
                    indicatorParams.leftMargin = (int) (6.0f * scale);
                }
                indicatorParams.width = indicatorWidth;
                indicatorParams.height = indicatorWidth;
                indicator.setLayoutParams(indicatorParams);
                container.addView(indicator);
            }
            // The lit dot is the current item modulo the slide count. At item 300 with 4 slides,
            // that is dot 0.
            if (pager.getCurrentItem() == 0) {
                container.getChildAt(300 % slidesCount).setBackgroundResource(R.drawable.ic_indicator_up);
            } else {
                container.getChildAt(pager.getCurrentItem() % slidesCount).setBackgroundResource(R.drawable.ic_indicator_up);
            }
            // Clearing first keeps repeated binds from stacking listeners on the same pager.
            pager.clearOnPageChangeListeners();
            pager.addOnPageChangeListener(new ThemePageChangeListener(this, container));
            slidesHolder.slidesPager.startAutoScroll();
            slidesHolder.slidesPager.setInfiniteLoop();
            // Only the first slides pager bound is kept in the public field.
            if (this.pager == null) {
                this.pager = slidesHolder.slidesPager;
            }
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Under a lock on items, clears the list but keeps the old first entry if it is a slides row
     * (level 1), then appends data. Data that also starts with a slides row would therefore give
     * two slides rows. notifyDataSetChanged runs after the lock is released.
     */
    final void setItems(ArrayList<ThemeCategory> data) {
        synchronized (items) {
            if (items.size() > 0) {
                ThemeCategory category = items.get(0);
                items.clear();
                if (category.level == 1) {
                    items.add(category);
                }
            }
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Views of one theme tile: the image, the download icon, the new badge and the container that
     * carries the padding.
     */
    private static final class ThemeViewHolder extends RecyclerView.ViewHolder {
        ImageView downloadIcon;
        ImageView thumbnail;
        ImageView newBadge;
        LinearLayout container;

        ThemeViewHolder(View root) {
            super(root);
            this.thumbnail = root.findViewById(R.id.keyboard_main_item_image);
            this.downloadIcon = root.findViewById(R.id.download_icon);
            this.newBadge = root.findViewById(R.id.dynamic_sign);
            this.container = root.findViewById(R.id.ll_container);
        }
    }

    private static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView categoryName;

        CategoryViewHolder(View root) {
            super(root);
            this.categoryName = root.findViewById(R.id.category_name);
        }
    }

    private static final class NewestViewHolder extends RecyclerView.ViewHolder {
        RecyclerView newestList;

        NewestViewHolder(View root) {
            super(root);
            this.newestList = root.findViewById(R.id.recycler_newest);
        }
    }

    private static final class SlidesViewHolder extends RecyclerView.ViewHolder {
        AutoScrollViewPager slidesPager;
        LinearLayout indicatorContainer;

        SlidesViewHolder(View root) {
            super(root);
            this.slidesPager = root.findViewById(R.id.auto_slides);
            this.indicatorContainer = root.findViewById(R.id.ll_indicator);
        }
    }

    /**
     * Endless pager of slide images. Each page wraps its position modulo the model count, builds a
     * rounded image with a download badge in the bottom-end corner, and returns the FrameLayout
     * itself as the page key.
     */
    final class SlidesPagerAdapter extends PagerAdapter {

        final ThemeListAdapter outer = ThemeListAdapter.this;
        private Context context;
        private ArrayList<ThemeModel> models;

        SlidesPagerAdapter(Context context, ArrayList<ThemeModel> models) {
            this.context = context;
            this.models = models;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // The page key is the view itself, so it can be removed directly.
            container.removeView((View) object);
        }

        // endless paging; positions wrap around the model list
        @Override
        public final int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // For example, position 301 with 4 models shows model 1.
            final ThemeModel model = models.get(position % models.size());
            final RoundedImageView imageView = new RoundedImageView(context);
            imageView.setCornerRadius(DisplayUtils.dpToPx(context, 4.0F));
            imageView.setPadding(DisplayUtils.dpToPx(context, 4.0F), 0, DisplayUtils.dpToPx(context, 4.0F), 0);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setOnClickListener(new ThemeSlideClickListener(this, position, model));
            StringUtils.getInstance();
            if (StringUtils.isNotEmpty(model.grid_image)) {
                // The placeholder is keyed by the raw pager position, not the wrapped index.
                glideManager.asDrawable().load(model.grid_image).apply(new RequestOptions().placeholder(EmojiImageUtils.Holder.INSTANCE.getPlaceholder(context, position))).into(imageView);
            }
            ImageView downloadIcon = new ImageView(context);
            downloadIcon.setImageResource(R.drawable.main_download_circle);
            // A 24 dp badge, placed 23 dp up from the bottom and 14 dp in from the end edge.
            FrameLayout.LayoutParams downloadIconParams = new FrameLayout.LayoutParams((int) DensityUtils.dpToPx(context, 24.0F), (int) DensityUtils.dpToPx(context, 24.0F));
            downloadIconParams.bottomMargin = (int) DensityUtils.dpToPx(context, 23.0F);
            downloadIconParams.rightMargin = (int) DensityUtils.dpToPx(context, 14.0F);
            downloadIconParams.gravity = Gravity.BOTTOM | Gravity.END;
            downloadIcon.setLayoutParams(downloadIconParams);
            FrameLayout layout = new FrameLayout(context);
            layout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
            layout.addView(imageView);
            layout.addView(downloadIcon);
            container.addView(layout);
            return layout;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // Matches the FrameLayout returned by instantiateItem.
            return view == object;
        }

        @Override
        public final int getItemPosition(Object object) {
            // Every page is treated as changed, so a notifyDataSetChanged on this pager adapter
            // rebuilds all pages.
            return POSITION_NONE;
        }
    }

}
