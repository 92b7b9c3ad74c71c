/*
 * Feeds the grouped theme list: each ThemeCategory is a header followed by its add-ons, laid out
 * two per row in tiles sized from the screen width. ThemeLocalFragment fills categories and calls
 * updateSelection, which redraws the frame and check mark of the chosen theme. When a tile is
 * bound, the kind of add-on picks the preview source: a downloaded file, a remote preview URL that
 * also starts a download through ThemePreviewTarget, a bundled drawable, or a drawable published
 * by another package. Tiles that show a menu pass clicks to ThemeMenuClickListener, which reads
 * context and categories from this adapter.
 */
package com.bramerix.android.keyboard.ui.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bramerix.android.keyboard.AnyApplication;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.addons.base.AddOn;
import com.bramerix.android.keyboard.utils.DisplayUtils;
import com.bramerix.android.keyboard.utils.EmojiImageUtils;
import com.bramerix.android.keyboard.view.adapter.AddOnsAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public final class ThemeAdapter extends AddOnsAdapter {
    /**
     * Ids of the selected add-ons; a tile is drawn as selected when its item id is in this set.
     */
    private final Set<CharSequence> selectedIds = new HashSet<>();
    private int columnWidth;
    private int padding;
    private int itemHeight;
    private LayoutInflater inflater;
    /**
     * Filled and refreshed by ThemeLocalFragment.onStart; group positions index straight into this
     * list.
     */
    ArrayList<ThemeCategory> categories = new ArrayList<>();
    private RequestManager imageLoader;
    /**
     * Also read by ThemeMenuClickListener and ThemePreviewTarget to build popups and to start the
     * download service.
     */
    Context context;
    /**
     * Set to 1000 here and compared with 1002 in onBindChildViewHolder to choose between the
     * animated and the static dynamic-theme flag.
     */
    private long animationMode;

    ThemeAdapter(Context context) {
        this.context = context;
        this.animationMode = 1000L;
        // Tile size is worked out once from the screen. If dpToPx gives 12 and the screen is 1080
        // wide, each column is 540 and each tile is (540 - 12) * 2 / 3 = 352 high.
        this.padding = DisplayUtils.dpToPx(this.context, 4.0f);
        this.columnWidth = DisplayUtils.getScreenWidth(this.context) / 2;
        this.itemHeight = (columnWidth - padding) * 2 / 3;
        this.inflater = LayoutInflater.from(this.context);
        this.imageLoader = Glide.with(this.context);
    }

    @Override
    public final int getGroupCount() {
        return categories.size();
    }

    public final ThemeCategory getCategory(final int group) {
        return categories.get(group);
    }

    @Override
    public final AddOnsGroup getGroup(int group) {
        return this.getCategory(group);
    }

    final void updateSelection(final Set<CharSequence> selection) {
        selectedIds.clear();
        selectedIds.addAll(selection);
        this.notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateChildViewHolder(final ViewGroup parent) {
        // 对每个item 的height width 进行矫正
        final View layout = inflater.inflate(R.layout.add_on_browser_select_theme_view_item, parent, false);
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layout.getLayoutParams();
        // Width and height come from the constructor's screen-based values and replace whatever
        // the inflated layout declared.
        params.width = this.columnWidth;
        params.height = this.itemHeight;
        layout.setLayoutParams(params);
        return new ThemeViewHolder(layout);
    }

    @Override
    public final AddOnsHeaderHolder onCreateGroupViewHolder(final ViewGroup parent) {
        return new CategoryViewHolder(this.inflater.inflate(R.layout.theme_group_layout, parent, false));
    }

    @Override
    public final void onBindChildViewHolder(final RecyclerView.ViewHolder holder, final Object o, final int[] idx) {
        ThemeViewHolder vh = (ThemeViewHolder) holder;
        AddOn item = (AddOn) o;

        // Selected tiles get the dark-blue frame plus 2dp of inner padding so the frame shows
        // around the preview. Other tiles get the plain frame and zero padding, which has to be
        // set explicitly because holders are recycled.
        boolean selected = selectedIds.contains(item.id);
        vh.enabledImage.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        vh.itemRel.setBackgroundResource(selected ? R.drawable.theme_list_item_dark_blue_frame : R.drawable.theme_list_item_frame);
        int paddingX = selected ? DisplayUtils.dpToPx(context, 2f) : 0;
        vh.itemRel.setPadding(paddingX, paddingX, paddingX, paddingX);

        // A placeholder chosen by the child index is set first. A recycled view therefore never
        // keeps the previous item's preview while a load runs or when no preview is found below.
        Drawable imageDrawable = EmojiImageUtils.Holder.INSTANCE.getPlaceholder(context, idx[1]);
        vh.demoImage.setImageDrawable(imageDrawable);
        ImageView imageView = vh.demoImage;

        if (item != null && item.getPackageContext() != null) {
            if (item.isDownloaded()) {
                // A downloaded theme whose .file is on disk loads from that file. Otherwise the
                // preview URL saved for its id goes to ThemePreviewTarget, which also starts the
                // download.
                File themeFile = ThemeFiles.getThemeFile(item.id);
                if (!themeFile.exists()) {
                    String previewUrl = ThemeFiles.getPreviewUrl(item.id);
                    Drawable placeholder = EmojiImageUtils.Holder.INSTANCE.getPlaceholder(context, new Random().nextInt(100));
                    this.imageLoader.asDrawable().load(previewUrl).apply(new RequestOptions().placeholder(placeholder)).into(new ThemePreviewTarget(this, imageView, item));
                } else {
                    Drawable placeholder = EmojiImageUtils.Holder.INSTANCE.getPlaceholder(context, new Random().nextInt(100));
                    this.imageLoader.asDrawable().load(themeFile).apply(new RequestOptions().placeholder(placeholder)).into(imageView);
                }
            } else {
                Context targetCtx = item.getPackageContext();
                if (AnyApplication.getInstance().getPackageName().equals(targetCtx.getPackageName())) {
                    // Bundled themes map index 1 to 5 onto the preview drawables in reverse, so
                    // index 1 shows preview five and index 5 shows preview one; any other index
                    // keeps the placeholder.
                    switch (item.index) {
                        case 1: {
                            imageView.setImageDrawable(ContextCompat.getDrawable(targetCtx, R.drawable.local_theme_preview_five));
                            break;
                        }
                        case 2: {
                            imageView.setImageDrawable(ContextCompat.getDrawable(targetCtx, R.drawable.local_theme_preview_four));
                            break;
                        }
                        case 3: {
                            imageView.setImageDrawable(ContextCompat.getDrawable(targetCtx, R.drawable.local_theme_preview_three));
                            break;
                        }
                        case 4: {
                            imageView.setImageDrawable(ContextCompat.getDrawable(targetCtx, R.drawable.local_theme_preview_two));
                            break;
                        }
                        case 5: {
                            imageView.setImageDrawable(ContextCompat.getDrawable(targetCtx, R.drawable.local_theme_preview_one));
                            break;
                        }
                    }
                } else {
                    // Themes from other packages publish their preview under the drawable name
                    // keyboard_theme_preview; a result of 0 means that package has none, and the
                    // placeholder stays.
                    final int res = targetCtx.getResources().getIdentifier("keyboard_theme_preview", "drawable", targetCtx.getPackageName());
                    if (res != 0) {
                        imageView.setImageDrawable(ContextCompat.getDrawable(targetCtx, res));
                    }
                }
            }
        }

        // The menu shows for themes from other packages and for downloaded themes; it is hidden
        // only for themes bundled with this app that are not downloaded.
        if (!AnyApplication.getInstance().getPackageName().equals(item.packageName) || item.isDownloaded()) {
            vh.menuImage.setVisibility(View.VISIBLE);
            vh.menuImage.setOnClickListener(new ThemeMenuClickListener(this, item));
        } else {
            vh.menuImage.setVisibility(View.GONE);
        }

        try {
            if (item.getPackageContext() != null) {
                // A theme whose package has a non-empty video assets folder gets the dynamic flag.
                // Any failure while listing is ignored and leaves the flag as the recycled view
                // last had it.
                String[] filesInPath = item.getPackageContext().getAssets().list("video");
                if (filesInPath != null && filesInPath.length > 0) {
                    vh.dynamicSign.setVisibility(View.VISIBLE);
                    if (this.animationMode == 1002L) {
                        this.imageLoader.asGif().load(R.drawable.ic_dynamic_flag).into(vh.dynamicSign);
                    } else {
                        vh.dynamicSign.setImageResource(R.drawable.ic_static_flag);
                    }
                } else {
                    vh.dynamicSign.setVisibility(View.GONE);
                }
            } else {
                vh.dynamicSign.setVisibility(View.GONE);
            }
        } catch (Throwable ignored) {
        }

        // avoid each border duplicate
        int i = idx[1];
        // i is the child's index in its group, so even indexes fall in the left column and odd
        // ones in the right. With padding 12, a left tile gets 24 outside and 12 inside, and a
        // right tile gets the mirror. The gap between columns is then 12 + 12 = 24, the same as
        // the outer edges. Tiles 0 and 1 drop their top padding because they form the first row.
        if ((i % 2) == 0) {
            if (i == 0) {
                vh.itemView.setPadding(2 * padding, 0, padding, padding);
            } else {
                vh.itemView.setPadding(2 * padding, padding, padding, padding);
            }
        } else {
            if (i == 1) {
                vh.itemView.setPadding(padding, 0, 2 * padding, padding);
            } else {
                vh.itemView.setPadding(padding, padding, 2 * padding, padding);
            }
        }
    }

    @Override
    public final void onBindGroupViewHolder(final AddOnsAdapter.AddOnsHeaderHolder headerHolder, final AddOnsAdapter.AddOnsGroup group, final boolean expand) {
        CategoryViewHolder holder = (CategoryViewHolder) headerHolder;
        ThemeCategory category = (ThemeCategory) group;
        // The divider is hidden only when the group is both expanded and non-empty; a group with
        // no children loses its indicator and leaves the divider untouched.
        if (category.hasChildren()) {
            holder.indicator.setVisibility(View.VISIBLE);
            holder.indicator.setImageResource(expand ? R.drawable.ic_expand : R.drawable.ic_fold);
            holder.divider.setVisibility(expand && category.getChildCount() != 0 ? View.GONE : View.VISIBLE);
        } else {
            holder.indicator.setVisibility(View.GONE);
        }

        holder.title.setText(category.title);
        // The first category gets four paddings above its title instead of three, giving the top
        // of the list more room.
        if (category == categories.get(0)) {
            holder.title.setPadding(padding * 2, padding * 4, padding * 2, padding * 3);
        } else {
            holder.title.setPadding(padding * 2, padding * 3, padding * 2, padding * 3);
        }
    }

    /**
     * Holds the views of one theme tile, looked up once when the tile is inflated.
     */
    public final static class ThemeViewHolder extends RecyclerView.ViewHolder {
        private final ImageView enabledImage;
        private final ImageView demoImage;
        private final RelativeLayout itemRel;
        private final ImageView dynamicSign;
        private final TextView localThemeId;
        private final ImageView menuImage;

        ThemeViewHolder(final View itemView) {
            super(itemView);
            this.enabledImage = itemView.findViewById(R.id.enabled_image);
            this.demoImage = itemView.findViewById(R.id.demo_keyboard_view_image);
            this.itemRel = itemView.findViewById(R.id.item_rel);
            this.dynamicSign = itemView.findViewById(R.id.dynamic_sign);
            this.localThemeId = itemView.findViewById(R.id.local_theme_id);
            this.menuImage = itemView.findViewById(R.id.menu_img);
        }
    }

    public final static class CategoryViewHolder extends AddOnsAdapter.AddOnsHeaderHolder {
        TextView title;
        ImageView indicator;
        View divider;

        CategoryViewHolder(final View view) {
            super(view);
            this.title = view.findViewById(R.id.category_name);
            this.indicator = view.findViewById(R.id.indicator);
            this.divider = view.findViewById(R.id.item_divider_line);
        }

        /**
         * Switches the indicator and divider as onBindGroupViewHolder does, but without the
         * child-count check, so here the divider follows the expand state alone.
         */
        @Override
        public final void setExpanded(final boolean expand) {
            indicator.setImageResource(expand ? R.drawable.ic_expand : R.drawable.ic_fold);
            divider.setVisibility(expand ? View.GONE : View.VISIBLE);
        }
    }
}
