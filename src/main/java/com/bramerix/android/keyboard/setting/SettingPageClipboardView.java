/*
 * Shows the saved clipboard entries as a vertical list on a keyboard settings page, where each
 * entry can reveal a row of paste, share and delete actions. populateItems loads the list stored
 * under "current_encryption_clipboard" and binds it to a ClipboardAdapter built from the inherited
 * ime and colors. The first time the page is shown, it appends two tip strings, persists them and
 * clears a flag. onClose calls populateItems again, so every close rebuilds the adapter from
 * storage. During binding, the adapter compares the upper-case MD5 of each entry with selectedKey
 * to decide which row shows its actions, and gives each row listeners that hold the adapter, the
 * entry and its position.
 */
package com.bramerix.android.keyboard.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.addons.theme.ThemeColors;
import com.bramerix.android.keyboard.utils.AppPreferences;
import com.bramerix.android.keyboard.utils.DisplayUtils;
import com.bramerix.android.keyboard.utils.MiscUtils;
import com.bramerix.android.keyboard.utils.RecyclerDecorations;

import java.util.ArrayList;
import java.util.List;

public class SettingPageClipboardView extends SettingPageDetailView {
    private RecyclerView recyclerView;
    private SharedPreferences preferences;
    /**
     * One decoration instance is kept for the view's lifetime so populateItems can remove it
     * before adding it again; field initializers run after the View constructor, so getContext()
     * is already set here. The 8 dp spacing is converted to pixels once.
     */
    private RecyclerView.ItemDecoration itemDecoration = new RecyclerDecorations.GridSpacingDecoration(
            DisplayUtils.dpToPx(getContext(), 8.0F));

    public SettingPageClipboardView(Context context) {
        super(context);
    }

    public SettingPageClipboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingPageClipboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void populateItems(Context context) {
        // populateItems runs again on every close, and each addItemDecoration call would add its
        // spacing again, so the previous instance is removed first.
        if (recyclerView != null) {
            recyclerView.removeItemDecoration(itemDecoration);
        }
        recyclerView = findViewById(R.id.setting_page_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Preferences are fetched once and reused on later repopulations.
        if (preferences == null) preferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isFirstShow = preferences.getBoolean("clipboard_first_show", true);
        List<String> saveList = AppPreferences.getStringList("current_encryption_clipboard");
        // The tips are appended to the list just loaded, so this adapter shows them at the end of
        // the list, tips2 before tips1, in the same order that is persisted.
        if (isFirstShow) {
            saveList.add(context.getString(R.string.item_clipboard_tips2));
            saveList.add(context.getString(R.string.item_clipboard_tips1));
            // The list is saved from a separate ArrayList built from saveList, while the adapter
            // keeps saveList itself.
            ArrayList<String> temp = new ArrayList<>(saveList);
            preferences.edit().putBoolean("clipboard_first_show", false).apply();
            AppPreferences.saveClipboardList(temp);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        // A new adapter starts with selectedKey null, so after every populate, including the one
        // from onClose, every row's action row is hidden.
        recyclerView.setAdapter(new ClipboardAdapter(context, saveList, ime, colors));
        recyclerView.setBackgroundColor(colors.background);
        findViewById(R.id.option_selector).setOnClickListener(new ClipboardCloseListener(this));
    }

    @Override
    public final void onClose() {
        // Rebuilding reloads the list from storage; the first-show flag is already false by then,
        // so the tips are not appended a second time.
        populateItems(getContext());
    }

    /**
     * Because the adapter is a raw RecyclerView.Adapter, onBindViewHolder casts the holder. Its
     * items list is the same one passed in by populateItems.
     */
    public static final class ClipboardAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        ClipboardAdapter(Context context, List<String> data, LatinIME latinIME, ThemeColors colors) {
            themeColors = colors;
            this.context = context;
            items = data;
            ime = latinIME;
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ClipboardItemViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.setting_page_clipboard_item, parent, false));
        }

        @Override
        @SuppressLint("RestrictedApi")
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns ClipboardItemViewHolder.
            ClipboardItemViewHolder viewHolder = (ClipboardItemViewHolder) holder;
            // The divider_height dimension serves as the stroke width for both the entry outline
            // and the action container outline.
            int width = context.getResources().getDimensionPixelSize(R.dimen.divider_height);
            int transparentColor = context.getResources().getColor(android.R.color.primary_text_dark);
            // same color at about 70% alpha for the disabled state
            int disableColor = 0x00ffffff & transparentColor | 0xb2000000;
            GradientDrawable groupDrawable = (GradientDrawable) ContextCompat.getDrawable(context,
                    R.drawable.item_clipboard_parent_dark);
            groupDrawable.setStroke(width, themeColors.textColor);
            Drawable childDrawable = ContextCompat.getDrawable(context, R.drawable.item_clipboard_child_view_dark);
            // SRC_IN paints the tint color only where the triangle drawable has pixels, so its
            // shape is kept.
            childDrawable.setColorFilter(themeColors.tintColor, PorterDuff.Mode.SRC_IN);

            viewHolder.groupContent.setBackground(groupDrawable);
            viewHolder.groupContent.setTextColor(themeColors.textColor);
            viewHolder.groupContent.setHintTextColor(themeColors.hintColor);
            viewHolder.childTriangle.setBackground(childDrawable);
            GradientDrawable childContainerDrawable = (GradientDrawable) ContextCompat.getDrawable(context,
                    R.drawable.item_clipboard_parent_light);
            childContainerDrawable.setStroke(width, themeColors.textColor);
            int dark_high_translucent_setting_background_color = context.getResources()
                    .getColor(R.color.dark_high_translucent_setting_background_color);
            childContainerDrawable.setColor(dark_high_translucent_setting_background_color);
            viewHolder.childContainer.setBackground(childContainerDrawable);
            // The paste, share and delete labels and icons all share this one state list, built
            // from the primary text color and its 0xb2-alpha variant.
            ColorStateList colorStateList = MiscUtils.createColorStateList(transparentColor, disableColor);
            viewHolder.childDelete.setTextColor(colorStateList);
            viewHolder.childPaste.setTextColor(colorStateList);
            viewHolder.childShare.setTextColor(colorStateList);
            viewHolder.pasteImage.setSupportImageTintList(colorStateList);
            viewHolder.deleteImage.setSupportImageTintList(colorStateList);
            viewHolder.shareImage.setSupportImageTintList(colorStateList);
            String clipboardItem = items.get(position);
            // A null or empty entry skips all of the text, visibility and listener setup below.
            if (!TextUtils.isEmpty(clipboardItem)) {
                // Any entry beginning with the exact, case-sensitive prefix "Tips" is shown as
                // hint text with the text cleared, and this includes a saved clip that starts that
                // way. Every other entry is shown as real text with an empty hint.
                if (clipboardItem.startsWith("Tips")) {
                    viewHolder.groupContent.setHint(clipboardItem);
                    viewHolder.groupContent.setText(null);
                } else {
                    viewHolder.groupContent.setHint("");
                    viewHolder.groupContent.setText(clipboardItem);
                }
                // Visibility is set on every bind, in both directions, so a recycled holder does
                // not keep an earlier row's expanded state. Entries with equal text produce equal
                // hashes, so they expand together.
                if (selectedKey != null && (selectedKey.equals(MiscUtils.md5Upper(clipboardItem)))) {
                    viewHolder.childLayout.setVisibility(View.VISIBLE);
                } else viewHolder.childLayout.setVisibility(View.GONE);
                // Every listener captures the entry and the position as they were when this bind
                // ran.
                viewHolder.groupContent.setOnClickListener(new ClipboardTextInputListener(this, clipboardItem, position));
                viewHolder.groupContent.setOnLongClickListener(new ClipboardLongClickListener(this, viewHolder, clipboardItem, position));
                viewHolder.pasteItem.setOnClickListener(new ClipboardPasteListener(this, clipboardItem, position));
                viewHolder.shareItem.setOnClickListener(new ClipboardShareListener(this, clipboardItem, position));
                viewHolder.deleteItem.setOnClickListener(new ClipboardDeleteListener(this, position));
            }
        }

        @Override
        public final void onClick(View v) {

        }

        Context context;
        List<String> items;
        LatinIME ime;
        /**
         * Holds the upper-case MD5 of the entry whose action row is shown; null means that no row
         * is expanded.
         */
        String selectedKey = null;
        private ThemeColors themeColors;
    }

    /**
     * Holds the views of one inflated clipboard row, looked up once when the row is created so
     * later binds only restyle them.
     */
    static final class ClipboardItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout childLayout;
        private TextView groupContent;
        private RelativeLayout groupParent;
        private TextView childPaste;
        private TextView childShare;
        private TextView childDelete;
        private TextView childTriangle;
        private LinearLayout childContainer;
        private AppCompatImageView pasteImage;
        private AppCompatImageView deleteImage;
        private AppCompatImageView shareImage;
        private LinearLayout pasteItem;
        private LinearLayout deleteItem;
        private LinearLayout shareItem;

        ClipboardItemViewHolder(View itemView) {
            super(itemView);
            groupContent = itemView.findViewById(R.id.item_clipboard_group_content);
            groupParent = itemView.findViewById(R.id.item_clipboard_group_parent);
            childPaste = itemView.findViewById(R.id.item_clipboard_child_paste);
            childShare = itemView.findViewById(R.id.item_clipboard_child_share);
            childDelete = itemView.findViewById(R.id.item_clipboard_child_delete);
            childTriangle = itemView.findViewById(R.id.item_clipboard_child_triangle);
            childLayout = itemView.findViewById(R.id.item_clipboard_child);
            childContainer = itemView.findViewById(R.id.item_clipboard_child_ll);
            pasteImage = itemView.findViewById(R.id.item_clipboard_image_paste);
            shareImage = itemView.findViewById(R.id.item_clipboard_image_share);
            deleteImage = itemView.findViewById(R.id.item_clipboard_image_delete);
            pasteItem = itemView.findViewById(R.id.item_paste);
            deleteItem = itemView.findViewById(R.id.item_delete);
            shareItem = itemView.findViewById(R.id.item_share);
        }
    }
}
