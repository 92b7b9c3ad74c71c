/*
 * Feeds a RecyclerView from a list of StickerGroup rows, where each row's level picks its layout.
 * The row kinds are an auto-scrolling slide pager with a dot indicator, a category title, a nested
 * horizontal list built from the row's children, a sticker card with four previews, a contributors
 * image, and an ad card. replaceItems and appendItems change the list and then refresh the whole
 * view. Taps on cards and slides reach the shared OnStickerSelectedListener. An ad view may arrive
 * before or after its row is bound, because setAdView and the ad-row binding meet through
 * pendingAdView and adContainer.
 */
package com.bramerix.android.keyboard.ui.sticker;

import android.content.Context;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.listener.OnStickerSelectedListener;
import com.bramerix.android.keyboard.utils.DensityUtils;
import com.bramerix.android.keyboard.utils.DepthPageTransformer;
import com.bramerix.android.keyboard.utils.DisplayUtils;
import com.bramerix.android.keyboard.utils.EmojiImageUtils;
import com.bramerix.android.keyboard.utils.StringUtils;
import com.bramerix.android.keyboard.view.AutoScrollViewPager;
import com.bramerix.android.keyboard.view.roundimage.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public final class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row models; each entry's level is also its view type, and the list is locked on its own
     * monitor while replaceItems or appendItems changes it.
     */
    final ArrayList<StickerGroup> items = new ArrayList();
    /**
     * The first slide pager this adapter binds, kept so callers can reach it; slide rows bound
     * later never replace it.
     */
    public AutoScrollViewPager slidesPager;
    /**
     * Receives sticker taps from cards and slides, and nested newest-row adapters share the same
     * instance; it is read at tap time, so it must be set before any tap.
     */
    OnStickerSelectedListener listener;
    public String tag = "EmojiAdapter";
    /**
     * Ad view waiting for the ad card, or the one already in it; kept so a rebound ad row can add
     * it again.
     */
    private View pendingAdView;
    /**
     * Card of the most recently bound ad row; it stays null until an ad row is bound.
     */
    private CardView adContainer;
    private LayoutInflater inflater;
    private RequestManager glide;
    private Context context;
    private long categoryId;
    private int screenWidth;
    private int cardWidth;
    private int cardHeight;
    private int padding;
    private boolean ready;

    StickerAdapter(Context context, RequestManager glide, long categoryId) {
        this.context = context;
        this.padding = DisplayUtils.dpToPx(context, 4.0f);
        this.screenWidth = DisplayUtils.getScreenWidth(context);
        this.cardWidth = (DisplayUtils.getScreenWidth(context) / 2) - this.padding;
        this.cardHeight = (this.screenWidth - this.padding) * 2 / 3;
        this.inflater = LayoutInflater.from(context);
        this.glide = glide;
        this.ready = true;
        this.categoryId = categoryId;
    }

    /**
     * The view is stored in both cases. If an ad card is already bound, its content is swapped
     * now; otherwise the view is added when the ad row is next bound. A failure while adding is
     * printed, and the view stays pending for the next bind.
     */
    public final void setAdView(View displayedView) {
        if (this.adContainer != null) {
            this.pendingAdView = displayedView;
            this.adContainer.removeAllViews();
            try {
                this.adContainer.addView(displayedView);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        this.pendingAdView = displayedView;
    }

    /**
     * Maps view types 1 to 6, which are the levels of the row models, to their layouts and
     * holders; any other level yields a null holder.
     */
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 1:
                view = this.inflater.inflate(R.layout.theme_slides_layout, parent, false);
                holder = new SlidesViewHolder(view);
                break;
            case 2:
                view = this.inflater.inflate(R.layout.theme_category_layout, parent, false);
                holder = new CategoryViewHolder(view);
                break;
            case 3:
                view = this.inflater.inflate(R.layout.theme_newest_layout, parent, false);
                holder = new NewestViewHolder(view);
                break;
            case 4:
                view = this.inflater.inflate(R.layout.keyboard_sticker_item, parent, false);
                holder = new StickerItemViewHolder(view);
                break;
            case 5:
                view = this.inflater.inflate(R.layout.sticker_adapter_contributors_hoder_image_view, parent, false);
                // The contributors row is forced to full width and content height, whatever sizes
                // the layout file gives it.
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(params);
                holder = new ContributorViewHolder(view);
                break;
            case 6:
                view = this.inflater.inflate(R.layout.sticker_adapter_hoder_ad_view, parent, false);
                holder = new AdViewHolder(view);
                break;
            default:
                holder = null;
                break;
        }
        return holder;
    }

    /**
     * Dispatches on the holder's class rather than the view type, and each branch reads the row at
     * position from items.
     */
    public final void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        if (h instanceof StickerItemViewHolder) {
            StickerItemViewHolder holder = (StickerItemViewHolder) h;
            // A card row with a null group or a null sticker is left unbound.
            if (this.items.get(position) != null && this.items.get(position).sticker != null) {
                StickerModel sm = this.items.get(position).sticker;
                // A new listener on every bind makes the tap report this row's sticker, not the
                // sticker of the row this holder was recycled from.
                holder.itemRoot.setOnClickListener(new StickerClickListener(this, sm));
                // The four preview slots ask for placeholders at position, position+10, +20 and
                // +30, so row 5 uses indices 5, 15, 25 and 35.
                this.glide.load(sm.getPreview_1()).apply(new RequestOptions().placeholder(EmojiImageUtils.Holder.INSTANCE.getPlaceholder(this.context, position))).into(holder.preview1);
                this.glide.load(sm.getPreview_2()).apply(new RequestOptions().placeholder(EmojiImageUtils.Holder.INSTANCE.getPlaceholder(this.context, position + 10))).into(holder.preview2);
                this.glide.load(sm.getPreview_3()).apply(new RequestOptions().placeholder(EmojiImageUtils.Holder.INSTANCE.getPlaceholder(this.context, position + 20))).into(holder.preview3);
                this.glide.load(sm.getPreview_4()).apply(new RequestOptions().placeholder(EmojiImageUtils.Holder.INSTANCE.getPlaceholder(this.context, position + 30))).into(holder.preview4);
                holder.nameView.setText(sm.getName());
                holder.downloadCount.setText(sm.getNum_view());
                holder.praiseCount.setText(sm.getNum_favour());
            }
        } else if (h instanceof CategoryViewHolder) {
            ((CategoryViewHolder) h).title.setText(this.items.get(position).name);
        } else if (h instanceof NewestViewHolder) {
            // A newest row with null children is left unbound.
            if (this.items.get(position).children != null) {
                NewestViewHolder viewHolder = (NewestViewHolder) h;
                // Every bind makes a fresh horizontal layout manager and a nested StickerAdapter
                // that share this adapter's glide manager, category id and listener; the new
                // adapter is filled through replaceItems with the row's children.
                LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                viewHolder.recycler.setLayoutManager(layoutManager);
                StickerAdapter nestedAdapter = new StickerAdapter(this.context, this.glide, this.categoryId);
                viewHolder.recycler.setAdapter(nestedAdapter);
                nestedAdapter.replaceItems(this.items.get(position).children);
                nestedAdapter.listener = this.listener;
            }
        } else if (h instanceof SlidesViewHolder) {
            SlidesViewHolder slidesHolder = (SlidesViewHolder) h;
            ViewGroup.LayoutParams layoutParams = slidesHolder.slides.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The height keeps a 177:399 ratio to the screen width less 96dp; at 1080 px wide and
            // density 3, (1080 - 288) * 177 / 399 = 351 px.
            layoutParams.height = (this.context.getResources().getDisplayMetrics().widthPixels - DisplayUtils.dpToPx(this.context, 96.0f)) * 177 / 399;
            slidesHolder.slides.setLayoutParams(layoutParams);
            slidesHolder.slides.setStopScrollWhenTouch(true);
            slidesHolder.slides.setPageTransformer(true, new DepthPageTransformer());
            // Each bind gets a new pager adapter over the row's stickers; it reports an unbounded
            // count and wraps positions by the list size.
            StickerPagerAdapter adapter = new StickerPagerAdapter(this.context, this.items.get(position).stickers);
            slidesHolder.slides.setAdapter(adapter);
            // Starting far into the unbounded range lets the user swipe backward from the first
            // slide; 300 modulo the sticker count picks which sticker shows first.
            slidesHolder.slides.setCurrentItem(300);
            slidesHolder.slides.setOffscreenPageLimit(3);
            LinearLayout linearLayout = slidesHolder.indicator;
            ViewPager viewPager = slidesHolder.slides;
            // The indicator gets one dot per sticker and is rebuilt from empty on each bind, so
            // dots don't pile up when the holder is recycled.
            int count = this.items.get(position).stickers.size();
            linearLayout.removeAllViews();
            // Dots are 15dp squares with a 6dp gap before every dot except the first; at density 3
            // that gives 45 px dots spaced 18 px apart.
            int width = DisplayUtils.dpToPx(this.context, 15.0f);
            for (int i = 0; i < count; i++) {
                View dot = new View(this.context);
                dot.setBackgroundResource(R.drawable.ic_indicator_down);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (i != 0) {
                    lp.leftMargin = (int) (context.getResources().getDisplayMetrics().density * 6.0f);
                }
                lp.width = width;
                lp.height = width;
                dot.setLayoutParams(lp);
                linearLayout.addView(dot);
            }
            // Lights the dot of the current page. When the pager still reports item 0, the
            // intended start page 300 is used instead, so dot 0 lights with 4 stickers and dot 6
            // lights with 7 stickers (300 % 7 = 6).
            if (viewPager.getCurrentItem() == 0) {
                linearLayout.getChildAt(300 % count).setBackgroundResource(R.drawable.ic_indicator_up);
            } else {
                linearLayout.getChildAt(viewPager.getCurrentItem() % count).setBackgroundResource(R.drawable.ic_indicator_up);
            }
            // Clearing first leaves a rebound pager with only the listener for the current
            // indicator, not the ones from earlier binds.
            viewPager.clearOnPageChangeListeners();
            viewPager.addOnPageChangeListener(new IndicatorPageListener(this, linearLayout));
            // Auto-scroll is stopped before it is started again, so a pager reused from an earlier
            // bind is not started on top of a running scroll.
            slidesHolder.slides.stopAutoScroll();
            slidesHolder.slides.startAutoScroll();
            // Only the first slide pager bound is remembered.
            if (this.slidesPager == null) {
                this.slidesPager = slidesHolder.slides;
            }
        } else if (h instanceof ContributorViewHolder) {
            ContributorViewHolder contributorHolder = (ContributorViewHolder) h;
            // The contributors row shows a fixed bundled image, and a tap on it starts the
            // feedback email.
            Glide.with(this.context).load(R.mipmap.sticker_contributors_holder_image).into(contributorHolder.image);
            contributorHolder.image.setOnClickListener(new ContributorsClickListener(this));
        } else if (h instanceof AdViewHolder) {
            AdViewHolder adHolder = (AdViewHolder) h;
            // The bound card becomes the target of later setAdView calls.
            this.adContainer = adHolder.adCard;
            // Adds a view that setAdView gave before this row was bound, or adds the current view
            // back after a rebind.
            if (this.pendingAdView != null) {
                this.adContainer.removeAllViews();
                try {
                    this.adContainer.addView(this.pendingAdView);
                } catch (Exception e) {
                    try {
                        com.crashlytics.android.Crashlytics.logException(e);
                    } catch (Exception ex) { }
                }
            }
        }
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final int getItemViewType(int position) {
        // The row's level is the view type, matching the cases in onCreateViewHolder.
        return this.items.get(position).level;
    }

    /**
     * Replaces the rows but keeps the current first row when it is a slide row (level 1), so a
     * refresh keeps the slides header. For example, [slides, cat, card] replaced by [a, b] becomes
     * [slides, a, b], while [cat, card] becomes [a, b].
     */
    final void replaceItems(ArrayList<StickerGroup> items) {
        synchronized (this.items) {
            if (this.items.size() > 0) {
                StickerGroup top = this.items.get(0);
                this.items.clear();
                if (top.level == 1) {
                    this.items.add(top);
                }
            }
            this.items.addAll(items);
        }
        // The change notice runs outside the lock and, like any RecyclerView data change, belongs
        // on the UI thread.
        this.notifyDataSetChanged();
    }

    /**
     * Adds rows at the end, as for a further page, and refreshes the whole list.
     */
    final void appendItems(ArrayList<StickerGroup> items) {
        synchronized (this.items) {
            this.items.addAll(items);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Pager that looks endless over a list of stickers: getCount is Integer.MAX_VALUE, and each
     * position maps to a sticker by position modulo the list size. Each page is a frame holding
     * the rounded sticker image and a download badge.
     */
    final class StickerPagerAdapter extends PagerAdapter {
        private Context context;
        private List<StickerModel> stickers;
        final StickerAdapter adapter;

        StickerPagerAdapter(Context context, List<StickerModel> stickers) {
            this.adapter = StickerAdapter.this;
            this.context = context;
            this.stickers = stickers;
        }

        /**
         * Removes the frame that instantiateItem returned, which is also the page's key.
         */
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public final Object instantiateItem(ViewGroup container, int i) {
            // With 4 stickers, page 301 shows sticker 1 (301 % 4).
            StickerModel sticker = this.stickers.get(i % this.stickers.size());
            RoundedImageView roundedImageView = new RoundedImageView(this.context);
            roundedImageView.setCornerRadius(DisplayUtils.dpToPx(this.context, 4.0f));
            roundedImageView.setPadding(DisplayUtils.dpToPx(this.context, 4.0f), 0, DisplayUtils.dpToPx(this.context, 4.0f), 0);
            roundedImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            roundedImageView.setOnClickListener(new PagerItemClickListener(this, sticker));
            // A sticker with no icon gets no image request, so its page shows an empty rounded
            // view.
            if (StringUtils.isNotEmpty(sticker.getIcon())) {
                adapter.glide.asDrawable().load(sticker.getIcon()).apply(new RequestOptions().fitCenter().placeholder(EmojiImageUtils.Holder.INSTANCE.getPlaceholder(this.context, i))).into(roundedImageView);
            }
            // The badge is a 24dp square placed at the bottom end corner, with a 23dp bottom
            // margin and a 14dp right margin.
            ImageView imageView = new ImageView(this.context);
            imageView.setImageResource(R.drawable.main_download_circle);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) DensityUtils.dpToPx(this.context, 24.0f), (int) DensityUtils.dpToPx(this.context, 24.0f));
            layoutParams.bottomMargin = (int) DensityUtils.dpToPx(this.context, 23.0f);
            layoutParams.rightMargin = (int) DensityUtils.dpToPx(this.context, 14.0f);
            layoutParams.gravity = Gravity.BOTTOM | GravityCompat.END;
            imageView.setLayoutParams(layoutParams);
            FrameLayout frameLayout = new FrameLayout(this.context);
            frameLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            frameLayout.addView(roundedImageView);
            frameLayout.addView(imageView);
            // The frame is both added to the pager and returned, so isViewFromObject can match
            // pages by identity.
            container.addView(frameLayout);
            return frameLayout;
        }

        public final int getCount() {
            return Integer.MAX_VALUE;
        }

        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public final int getItemPosition(Object object) {
            // POSITION_NONE makes every page count as removed on a data change, so
            // notifyDataSetChanged rebuilds all live pages.
            return POSITION_NONE;
        }
    }

    /**
     * Holds the card root that takes the tap, four preview slots, and three text fields for name
     * and counts.
     */
    private static final class StickerItemViewHolder extends RecyclerView.ViewHolder {
        View itemRoot;
        ImageView preview1;
        ImageView preview2;
        ImageView preview3;
        ImageView preview4;
        TextView downloadCount;
        TextView praiseCount;
        TextView nameView;

        StickerItemViewHolder(View itemView) {
            super(itemView);
            this.itemRoot = itemView.findViewById(R.id.sticker_item);
            this.preview1 = (ImageView) itemView.findViewById(R.id.sticker_img_1);
            this.preview2 = (ImageView) itemView.findViewById(R.id.sticker_img_2);
            this.preview3 = (ImageView) itemView.findViewById(R.id.sticker_img_3);
            this.preview4 = (ImageView) itemView.findViewById(R.id.sticker_img_4);
            this.downloadCount = (TextView) itemView.findViewById(R.id.sticker_tv_download);
            this.praiseCount = (TextView) itemView.findViewById(R.id.sticker_tv_praise);
            this.nameView = (TextView) itemView.findViewById(R.id.sticker_tv_name);
        }
    }

    private static final class ContributorViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ContributorViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.sticker_image);
        }
    }

    private static final class AdViewHolder extends RecyclerView.ViewHolder {
        CardView adCard;

        AdViewHolder(View itemView) {
            super(itemView);
            this.adCard = (CardView) itemView.findViewById(R.id.sticker_ad);
        }
    }

    private static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        CategoryViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.category_name);
        }
    }

    private static final class SlidesViewHolder extends RecyclerView.ViewHolder {
        AutoScrollViewPager slides;
        LinearLayout indicator;

        SlidesViewHolder(View itemView) {
            super(itemView);
            this.slides = (AutoScrollViewPager) itemView.findViewById(R.id.auto_slides);
            this.indicator = (LinearLayout) itemView.findViewById(R.id.ll_indicator);
        }
    }

    private static final class NewestViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recycler;

        NewestViewHolder(View itemView) {
            super(itemView);
            this.recycler = (RecyclerView) itemView.findViewById(R.id.recycler_newest);
        }
    }
}
