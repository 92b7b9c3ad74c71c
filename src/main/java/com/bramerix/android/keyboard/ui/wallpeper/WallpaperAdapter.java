/*
 * Binds the list of wallpaper models to a two-column grid of fixed-size cells. Each cell shows a
 * position-based drawable at once and then loads the model's preview URL with Glide. Its click
 * listener reports the model to the selection listener. The fragment fills models through
 * PageAppender and sets listener, and the grid's count follows the list size.
 */
package com.bramerix.android.keyboard.ui.wallpeper;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.listener.OnWallpaperSelectedListener;
import com.bramerix.android.keyboard.utils.DisplayUtils;
import com.bramerix.android.keyboard.utils.EmojiImageUtils;

import java.util.ArrayList;

public final class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May arrive null; it is then created from the context on first bind.
     */
    private RequestManager glide;
    private Context context;

    private LayoutInflater inflater;
    private int itemWidth;
    private int itemHeight;
    private int spacing;


    /**
     * Grows only by appending on the UI thread, and positions index straight into it.
     */
    ArrayList<WallpaperModel> models = new ArrayList<>();
    /**
     * Read when a click happens, not when a cell is bound, so it must be set before the user can
     * tap.
     */
    OnWallpaperSelectedListener listener;

    public WallpaperAdapter(FragmentActivity activity, RequestManager glide) {
        this.glide = glide;
        this.context = activity;
        // Two cells plus 24dp of margins fill the screen width. For example, a 1080px screen at
        // density 3 gives (1080 - 72) / 2 = 504px wide cells.
        this.itemWidth = (DisplayUtils.getScreenWidth(this.context) - DisplayUtils.dpToPx(this.context, 24.0F)) / 2;
        // The height is two thirds of the width: 504 * 2 / 3 = 336px. The integer division rounds
        // down.
        this.itemHeight = itemWidth * 2 / 3;
        // Computed in pixels here; the fragment's grid decoration applies its own 4dp spacing.
        this.spacing = DisplayUtils.dpToPx(this.context, 4.0F);
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the view layout params from the
        // RecyclerView, which makes the cast below hold.
        View convertView = inflater.inflate(R.layout.wallpaper_main_item, parent, false);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) convertView.getLayoutParams();
        // Every cell gets the same size, whatever size the layout file sets.
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        convertView.setLayoutParams(layoutParams);
        return new WallpaperViewHolder(convertView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        if (rawHolder instanceof WallpaperViewHolder) {
            WallpaperViewHolder holder = (WallpaperViewHolder) rawHolder;
            // The same position-based drawable is used for every state of the Glide request below,
            // so a cell looks the same before, during and after a failed load.
            holder.image.setImageDrawable(EmojiImageUtils.Holder.INSTANCE
                    .getPlaceholder(context, position));
            final WallpaperModel model = models.get(position);
            // A new listener for each bind captures the model now at this position, so a recycled
            // holder never reports a model from an earlier bind.
            holder.image.setOnClickListener(new ItemClickListener(this, position, model));
            String previewURL = model.previewURL;
            ImageView imageView = holder.image;
            // RESOURCE disk caching, used below, stores the decoded preview instead of the
            // downloaded original.
            if (glide == null) {
                glide = Glide.with(context);
            }
            // The position-based drawable is used while loading, on error and as fallback
            glide.load(previewURL)
                    .apply(new RequestOptions()
                            .fallback(EmojiImageUtils.Holder.INSTANCE.getPlaceholder(context, position))
                            .error(EmojiImageUtils.Holder.INSTANCE.getPlaceholder(context, position))
                            .placeholder(EmojiImageUtils.Holder.INSTANCE.getPlaceholder(context, position))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        }
    }

    @Override
    public final int getItemCount() {
        // Zero until the first page arrives. The fragment uses that zero to trigger its first
        // load.
        return models.size();
    }

    /**
     * Looks up the cell's views once for each inflation, so binding needs no further findViewById
     * calls.
     */
    public static final class WallpaperViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView dynamicSign;
        LinearLayout container;

        public WallpaperViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.keyboard_main_item_image);
            dynamicSign = itemView.findViewById(R.id.dynamic_sign);
            container = itemView.findViewById(R.id.ll_container);
        }
    }
}
