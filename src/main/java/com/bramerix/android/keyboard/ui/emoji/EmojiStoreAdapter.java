/*
 * Binds ThemeCategory entries to grid cells of a fixed size. Each cell first gets a placeholder
 * chosen by position and a hidden download icon. When the theme has a non-empty key and author,
 * Glide then loads theme.author into the preview, and ThumbnailRequestListener shows or hides the
 * download icon. Taps go to listener.onInfoSelected, with openStore false from the preview and
 * true from the download icon. items and listener are package-visible, and EmojiFragment writes to
 * them directly.
 */
package com.bramerix.android.keyboard.ui.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.listener.OnThemeSelectedListener;
import com.bramerix.android.keyboard.theme.ThemeCategory;
import com.bramerix.android.keyboard.theme.ThemeInfo;
import com.bramerix.android.keyboard.utils.DisplayUtils;
import com.bramerix.android.keyboard.utils.EmojiImageUtils;
import com.bramerix.android.keyboard.utils.StringUtils;

import java.util.ArrayList;

public final class EmojiStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private int itemWidth;
    private int itemHeight;
    private int itemSpacing;
    /**
     * EmojiFragment fills and clears this list directly, then calls notifyDataSetChanged.
     */
    ArrayList<ThemeCategory> items;
    private LayoutInflater inflater;
    private RequestManager glideManager;
    /**
     * Receives every cell tap; EmojiFragment sets itself here right after constructing the
     * adapter.
     */
    OnThemeSelectedListener listener;

    public EmojiStoreAdapter(Context context, RequestManager glide) {
        items = new ArrayList<>();
        this.context = context;
        // The two columns share the screen width minus 24 dp. On a 1080 px screen at 3x density
        // that is (1080 − 72) / 2 = 504 px wide and 504 × 2 / 3 = 336 px high.
        itemWidth = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(context, 24F)) / 2;
        itemHeight = itemWidth * 2 / 3;
        itemSpacing = DisplayUtils.dpToPx(context, 4F);
        inflater = LayoutInflater.from(context);
        glideManager = glide;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                           int viewType) {
        // Inflating against the parent without attaching gives RecyclerView.LayoutParams, which
        // the cast below needs.
        View view = inflater.inflate(R.layout.keyboard_main_item, viewGroup,
                false);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view
                .getLayoutParams();
        // The computed size replaces whatever size the layout declared.
        params.width = itemWidth;
        params.height = itemHeight;
        view.setLayoutParams(params);
        return new PackViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // onCreateViewHolder returns only PackViewHolder, so every view type passes this check.
        if (viewHolder instanceof PackViewHolder) {
            PackViewHolder holder = (PackViewHolder) viewHolder;
            // A missing entry or missing info returns early and leaves the recycled cell with its
            // previous image and listeners.
            if (items.get(position) == null || items.get(position).info == null) {
                return;
            }
            // Reset before the asynchronous load so a recycled cell does not show the previous
            // theme's image or icon.
            holder.previewImage.setImageDrawable(EmojiImageUtils.Holder.INSTANCE.getPlaceholder(context, position));
            holder.downloadIcon.setVisibility(View.GONE);

            final ThemeInfo theme = items.get(position).info;
            String packageName = theme.key;
            holder.previewImage.setOnClickListener(new EmojiDetailClickListener(this, position, theme));

            StringUtils.getInstance();
            // Without both a key and an author, the cell keeps its placeholder and the icon stays
            // hidden.
            if (StringUtils.isNotEmpty(packageName)) {
                StringUtils.getInstance();
                if (StringUtils.isNotEmpty(theme.author)) {
                    // Falls back to a manager bound to the adapter's context when none was passed
                    // in.
                    if (glideManager == null) {
                        glideManager = Glide.with(context);
                    }
                    // the position-based drawable serves as placeholder, error and fallback image
                    RequestBuilder<Drawable> request = glideManager.load(theme.author)
                            .apply(new RequestOptions()
                                    .fallback(EmojiImageUtils.Holder.INSTANCE.getPlaceholder(context, position))
                                    .error(EmojiImageUtils.Holder.INSTANCE.getPlaceholder(context, position))
                                    .placeholder(EmojiImageUtils.Holder.INSTANCE.getPlaceholder(context, position))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE));
                    // The listener gets the package name and the download icon, so it can set the
                    // icon's visibility once the image is ready.
                    request.listener(new ThumbnailRequestListener(this, packageName, context, holder.downloadIcon));
                    request.transition(DrawableTransitionOptions.withCrossFade()).into(holder.previewImage);
                }
            }
            // The icon is still GONE at this point, so it can only be tapped after
            // ThumbnailRequestListener makes it visible.
            holder.downloadIcon.setOnClickListener(new EmojiApplyClickListener(this, position, theme));
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Returns the entry's level; EmojiFragment sets every entry to 4.
        return items.get(position).level;
    }


    /**
     * Looks up the cell's views once per inflated cell, so binding only assigns content.
     */
    public static final class PackViewHolder extends RecyclerView.ViewHolder {

        ImageView previewImage;
        ImageView downloadIcon;
        ImageView dynamicSign;
        LinearLayout container;

        public PackViewHolder(View itemView) {
            super(itemView);

            previewImage = itemView
                    .findViewById(R.id.keyboard_main_item_image);
            downloadIcon = itemView
                    .findViewById(R.id.download_icon);
            dynamicSign = itemView
                    .findViewById(R.id.dynamic_sign);
            container = itemView.findViewById(R.id.ll_container);
        }
    }
}
