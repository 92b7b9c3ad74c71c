/*
 * Shows each font file listed under the app's fonts assets as a two-column grid of preview cards,
 * with a system-default entry put first. Each card is marked when its name matches the stored font
 * style. The adapter reads the asset list once in its constructor and sizes every card from the
 * screen width. Each card's click goes to FontItemClickListener. A selection passed to
 * onCandidateSelected writes the preference and rebinds the grid. The scroll listener asks the
 * hosting activity to hide its search input and dim its floating icons.
 */
package com.bramerix.android.keyboard.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.listener.LayoutActionListener;
import com.bramerix.android.keyboard.listener.OnCandidateSelectedListener;
import com.bramerix.android.keyboard.utils.AppPreferences;
import com.bramerix.android.keyboard.utils.DisplayUtils;
import com.bramerix.android.keyboard.utils.RecyclerDecorations;

import java.util.ArrayList;
import java.util.Arrays;

public class FontListFragment extends LazyFragment implements OnCandidateSelectedListener {

    /**
     * The hosting activity, cast in initViews; that activity must implement LayoutActionListener,
     * or the cast throws ClassCastException.
     */
    LayoutActionListener callback;
    FontAdapter fontAdapter;
    /**
     * Stored in onAttach because initViews builds the adapter, layout manager and spacing from it.
     */
    Context context;

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_setting_font_list;
    }

    @Override
    protected final void initViews() {
        callback = (LayoutActionListener) getActivity();

        final RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        fontAdapter = new FontAdapter(context);
        // Two columns; the adapter sizes each card as half of the screen width minus padding, so
        // this count and that divisor must change together.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new RecyclerDecorations.GridSpacingDecoration(DisplayUtils.dpToPx(context, 4.0F)));
        recyclerView.setAdapter(fontAdapter);
        recyclerView.addOnScrollListener(new FontScrollListener(this));
    }

    @Override
    protected final void onVisibilityChanged(boolean visible) {
        // This only sets the loaded flag on the first visible call; no data is fetched here, since
        // the adapter already read the font list when it was created.
        if (visible && !loaded) {
            loaded = true;
        }
    }

    @Override
    public final void onCandidateSelected(String text, int rowNumber, int colNumber) {
        // Only row 0 is handled, and any other row is ignored. Column 0 stores the fixed default
        // key instead of the given text, while other columns store the text itself.
        if (rowNumber == 0) {
            if (colNumber == 0) {
                AppPreferences.setFontStyle("default_system_font");
            } else {
                AppPreferences.setFontStyle(text);
            }
            // Choosing a plain font also resets the cool-font style to its default, and the whole
            // grid is rebound so the selection mark moves.
            AppPreferences.setCoolFontStyle("cool_font_default");
            fontAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the adapter, which holds the context, when the fragment is destroyed.
        fontAdapter = null;
    }

    /**
     * Holds the views of one font card: the two preview texts, the name label, the selection mark
     * and the clickable container.
     */
    static final class FontViewHolder extends RecyclerView.ViewHolder {
        TextView capitalText;
        TextView normalText;
        TextView nameText;
        ImageView checkBox;
        LinearLayout layoutView;

        public FontViewHolder(final View itemView) {
            super(itemView);
            capitalText = itemView.findViewById(R.id.item_capital_text);
            normalText = itemView.findViewById(R.id.item_normal_text);
            nameText = itemView.findViewById(R.id.item_name);
            checkBox = itemView.findViewById(R.id.item_checkbox);
            layoutView = itemView.findViewById(R.id.item_linear_layout_view);
        }
    }

    /**
     * Supplies the font cards; it extends the raw RecyclerView.Adapter type, so onBindViewHolder
     * casts each holder to FontViewHolder.
     */
    final class FontAdapter extends RecyclerView.Adapter {

        /**
         * Asset file names, with default_system_font inserted at index 0 when the listing
         * succeeds; empty when the listing fails, which gives a grid with no items.
         */
        ArrayList<String> fontNames = new ArrayList<>();
        FontListFragment fragment = FontListFragment.this;
        private Context context;

        /**
         * Card size in pixels, fixed once in the constructor and applied to every inflated card.
         */
        private int itemWidth;
        private int itemHeight;

        @Override
        public final int getItemCount() {
            return fontNames.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View inflate = LayoutInflater.from(context).inflate(R.layout.setting_page_font_list_item, parent, false);
            ViewGroup.LayoutParams params = inflate.getLayoutParams();
            // Replaces the inflated layout's own size with the precomputed one, so every card has
            // the same size whatever its XML says.
            params.width = itemWidth;
            params.height = itemHeight;
            inflate.setLayoutParams(params);

            return new FontViewHolder(inflate);
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            Typeface typeface;
            FontViewHolder itemHolder = (FontViewHolder) holder;
            // Position 0 is the default entry; it previews the platform default typeface and gets
            // a fixed label, with no asset loaded.
            if (position == 0) {
                typeface = Typeface.DEFAULT;
                itemHolder.nameText.setText("Default");
            } else {
                try {
                    // The asset path is fonts/ plus the listed file name; a file that cannot be
                    // loaded as a font falls back to the default typeface instead of failing the
                    // bind.
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontNames.get(position));
                } catch (Throwable e) {
                    typeface = Typeface.DEFAULT;
                }
                // The label is the text before the first dot, so Script.ttf shows as Script and
                // a.b.ttf as a; a name without a dot shows in full.
                String[] split = fontNames.get(position).split("\\.");
                if (null != split && split.length > 0) {
                    itemHolder.nameText.setText(split[0]);
                }
            }
            itemHolder.capitalText.setTypeface(typeface);
            itemHolder.normalText.setTypeface(typeface);
            // A card is marked selected when its entry equals the string AppPreferences returns
            // for these two arguments. The default entry can match through default_system_font,
            // the same value onCandidateSelected stores for column 0.
            if (fontNames.get(position).equals(AppPreferences.getString("default_system_font", "current_font_style"))) {
                itemHolder.checkBox.setImageResource(R.drawable.main_sounds_font_selected);
                itemHolder.layoutView.setBackground(ContextCompat.getDrawable(context, R.drawable.setting_page_layout_item_selected_purple_bg));
                // The last argument is 1 in the selected branch and 0 in the other, so the click
                // listener knows the card's current state.
                bindClickListener(itemHolder, position, 1);
            } else {
                itemHolder.checkBox.setImageResource(R.drawable.main_sounds_font_selected_no);
                itemHolder.layoutView.setBackground(ContextCompat.getDrawable(context, R.drawable.setting_page_layout_item_unselected_purple_bg));
                bindClickListener(itemHolder, position, 0);
            }
        }

        /**
         * A new listener is made on every bind and carries the current position, so a recycled
         * card never reports the position it had before.
         */
        private void bindClickListener(FontViewHolder holder, int position, int buttonId) {
            holder.layoutView.setOnClickListener(new FontItemClickListener(this, buttonId, position));
        }

        public FontAdapter(final Context context) {
            this.context = context;
            // Example: if the screen is 1080 px and dpToPx gives 72 px for 24 dp, each card is
            // (1080 - 72) / 2 = 504 px wide and 504 * 2 / 3 = 336 px tall. Integer division drops
            // any remainder.
            int screenWidth = DisplayUtils.getScreenWidth(context);
            int padding = DisplayUtils.dpToPx(context, 24.0F);
            itemWidth = (screenWidth - padding) / 2;
            itemHeight = itemWidth * 2 / 3;
            try {
                fontNames.clear();
                // The names are copied into an ArrayList because the list from Arrays.asList has a
                // fixed size, and the insert at index 0 must be able to grow the list.
                fontNames = new ArrayList<>(Arrays.asList(context.getAssets().list("fonts")));
                // The first entry stands for the system default font
                fontNames.add(0, "default_system_font");
            } catch (Throwable e) {
                // On failure the list is replaced with an empty one, so no default entry is added
                // either.
                fontNames = new ArrayList<>();
            }
        }
    }
}
