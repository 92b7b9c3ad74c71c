/*
 * RecyclerView adapter for one page of quick-text cells, each square and sized for seven per row.
 * Untagged items become text cells; tagged items become image cells whose drawable is looked up by
 * name in packageContext, or text cells when packageContext is null. Touch scales a cell through
 * the touch listeners, and a click calls commitItem, which types the text into the IME and records
 * its use in the QuickTextSource.
 */
package com.bramerix.android.keyboard.quicktext.items;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.addons.Styleables;
import com.bramerix.android.keyboard.addons.theme.ThemeColors;
import com.bramerix.android.keyboard.utils.DisplayUtils;

import java.util.List;

public final class QuickTextGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Package holding the image drawables; when null, every cell is created as a text cell and no
     * drawable lookup happens.
     */
    private Context packageContext;
    private LayoutInflater inflater;
    private Context mContext;
    private List<QuickTextItem> mItemList;
    private LatinIME mLatinIME;
    public PopupWindow mPreviewPopup;
    private QuickTextSource mSource;
    private ThemeColors mThemeColors;
    private Styleables.EmojiLayoutStyle mLayoutStyle;
    /**
     * Side of each square cell in pixels; a 1080 px screen at 3x density gives (1080 - 48) / 7 =
     * 147 with integer division.
     */
    private int newItemWidth;

    static final class ImageHolder extends RecyclerView.ViewHolder {
        ImageView item;

        public ImageHolder(View view) {
            super(view);
            this.item = (ImageView) view.findViewById(R.id.flow_item);
        }
    }

    static final class TextHolder extends RecyclerView.ViewHolder {
        TextView item;

        public TextHolder(View view, ThemeColors themeColors) {
            super(view);
            this.item = (TextView) view.findViewById(R.id.flow_item);
            this.item.setTextColor(themeColors.textColor);
        }
    }

    public QuickTextGridAdapter(Context context, Context packageContext, List<QuickTextItem> list, QuickTextSource quickTextSource, ThemeColors themeColors, LatinIME latinIME, Styleables.EmojiLayoutStyle emojiLayoutStyle) {
        this.mContext = context;
        this.mItemList = list;
        this.mSource = quickTextSource;
        this.mThemeColors = themeColors;
        this.mLatinIME = latinIME;
        this.mLayoutStyle = emojiLayoutStyle;
        this.inflater = LayoutInflater.from(this.mContext);
        this.packageContext = packageContext;
        // seven cells per row across the screen width minus 16dp
        this.newItemWidth = (context.getResources().getDisplayMetrics().widthPixels - DisplayUtils.dpToPx(this.mContext, 16.0f)) / 7;
    }

    /**
     * Type 1 marks an untagged item and type 2 a tagged one; onCreateViewHolder branches on these
     * values.
     */
    @Override
    public final int getItemViewType(int i) {
        if (this.mItemList.get(i).tags == null) {
            return 1;
        }
        return 2;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // A tagged item gets an image cell only when packageContext exists; otherwise it uses the
        // text layout, and onBindViewHolder binds it as text because it checks the holder class,
        // not the item.
        if (i != 1 && this.packageContext != null) {
            View inflate = this.inflater.inflate(R.layout.quick_text_external_emoji_tab_item, viewGroup, false);
            ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
            layoutParams.width = this.newItemWidth;
            layoutParams.height = this.newItemWidth;
            inflate.setLayoutParams(layoutParams);
            // One sixth of padding on each side leaves the image two thirds of the cell; a 147 px
            // cell gets 24 px per side.
            inflate.setPadding(this.newItemWidth / 6, this.newItemWidth / 6, this.newItemWidth / 6, this.newItemWidth / 6);
            return new ImageHolder(inflate);
        }
        View inflate2 = this.inflater.inflate(R.layout.quick_text_emoji_tab_item, viewGroup, false);
        ViewGroup.LayoutParams layoutParams2 = inflate2.getLayoutParams();
        layoutParams2.width = this.newItemWidth;
        layoutParams2.height = this.newItemWidth;
        inflate2.setLayoutParams(layoutParams2);
        return new TextHolder(inflate2, this.mThemeColors);
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof TextHolder) {
            TextHolder textHolder = (TextHolder) viewHolder;
            QuickTextItem quickTextItem = this.mItemList.get(i);
            // Text height is two thirds of the cell, converted to sp and rounded: a 147 px cell at
            // scaledDensity 3 gives 98 / 3 + 0.5 = 33.17, so 33 sp.
            int i2 = (this.newItemWidth * 2) / 3;
            Context context = this.mContext;
            float f = context.getResources().getDisplayMetrics().scaledDensity;
            textHolder.item.setTextSize((int) ((((float) i2) / f) + 0.5f));
            textHolder.item.setText(quickTextItem.text);
            textHolder.item.setOnClickListener(new EmojiClickListener(this, quickTextItem));
            textHolder.item.setOnTouchListener(new TextTouchScaleListener(this, textHolder));
            return;
        }
        ImageHolder imageHolder = (ImageHolder) viewHolder;
        QuickTextItem quickTextItem2 = this.mItemList.get(i);
        Drawable drawable = null;
        String str = "";
        // A first tag of "Internal" means the drawable name is the second tag; otherwise it is the
        // first. An empty list or a lone "Internal" throws, is caught, and leaves the name empty.
        try {
            if (quickTextItem2.tags.get(0).equals("Internal")) {
                str = quickTextItem2.tags.get(1);
            } else {
                str = quickTextItem2.tags.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A name with no matching drawable yields 0, so the cell gets a null drawable, clearing
        // any image left from a recycled view.
        int identifier = this.packageContext != null ? this.packageContext.getResources().getIdentifier(str, "drawable", this.packageContext.getPackageName()) : 0;
        if (identifier != 0) {
            drawable = ContextCompat.getDrawable(this.packageContext, identifier);
        }
        imageHolder.item.setImageDrawable(drawable);
        imageHolder.item.setOnClickListener(new ExternalClickListener(this, quickTextItem2));
        imageHolder.item.setOnTouchListener(new ImageTouchScaleListener(this, imageHolder));
    }

    /**
     * Types the text through LatinIME when one is set, then records usage: untagged items with an
     * empty third argument, items with two or more tags with the second tag, and single-tag items
     * not at all.
     */
    final void commitItem(QuickTextItem quickTextItem) {
        LatinIME latinIME = this.mLatinIME;
        if (latinIME != null) {
            latinIME.onTextInput(quickTextItem.text.toString());
        }
        List<String> list = quickTextItem.tags;
        if (list == null) {
            this.mSource.recordUsage(quickTextItem.text.toString(), quickTextItem.text.toString(), "");
            return;
        }
        if (list.size() > 1) {
            this.mSource.recordUsage(quickTextItem.text.toString(), quickTextItem.text.toString(), quickTextItem.tags.get(1));
        }
    }

    @Override
    public final int getItemCount() {
        return this.mItemList.size();
    }
}
