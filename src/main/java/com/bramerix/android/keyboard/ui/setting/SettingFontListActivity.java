/*
 * Shows the fonts bundled under the app's "fonts" asset folder in a two-column grid, each card
 * previewing the font and marked when it matches the stored font. FontItemAdapter puts a
 * "default_system_font" entry before the asset files and gives each card a FontItemClickListener.
 * The activity serves as the adapter's OnCandidateSelectedListener. onCandidateSelected saves a
 * chosen font through AppPreferences, resets the cool font style, rebinds the grid and then opens
 * the soft keyboard on the edit text.
 */
package com.bramerix.android.keyboard.ui.setting;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.listener.KeyboardHeightListener;
import com.bramerix.android.keyboard.listener.OnCandidateSelectedListener;
import com.bramerix.android.keyboard.ui.GuideGuardActivity;
import com.bramerix.android.keyboard.utils.AppPreferences;
import com.bramerix.android.keyboard.utils.DisplayUtils;
import com.bramerix.android.keyboard.utils.RecyclerDecorations;

import java.util.ArrayList;
import java.util.Arrays;

public class SettingFontListActivity extends GuideGuardActivity implements OnCandidateSelectedListener {

    private FontItemAdapter adapter;
    /**
     * Text field the soft keyboard is opened for.
     */
    private EditText editText;
    ImageView showKeyboardButton;
    /**
     * Set by showKeyboard; this class never clears it, so later calls return at once.
     */
    boolean keyboardRequested = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_font_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.title_rel);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.vivi_font);
        }
        toolbar.setNavigationOnClickListener(new FontBackClickListener(this));

        showKeyboardButton = (ImageView) findViewById(R.id.show_keyboard);
        showKeyboardButton.setOnClickListener(new FontShowKeyboardClickListener(this));

        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        editText = (EditText) findViewById(R.id.item_edit_text);


        adapter = new FontItemAdapter(this);
        adapter.listener = this;

        // Two columns, with grid spacing of 4dp converted to pixels.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new RecyclerDecorations.GridSpacingDecoration(DisplayUtils.dpToPx(this, 4.0f)));
        mRecyclerView.setAdapter(adapter);
        KeyboardHeightListener listener = new KeyboardHeightListener(this);
        listener.heightListener = new FontKeyboardToggleCallback(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard when the screen is left; the service or focused view may be
        // null.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds every card so the check mark follows the stored font on return.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    final void showKeyboard() {
        if (keyboardRequested) return;
        // Hides the show-keyboard button, clears and focuses the edit text, then asks
        // InputMethodManager to show the keyboard. keyboardRequested is set even when no view had
        // focus.
        showKeyboardButton.setVisibility(View.GONE);
        editText.setText(null);
        // Focusable flags come first because requestFocus fails on a view that cannot take focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null && imm != null) {
            imm.showSoftInput(view, 0);
        }
        keyboardRequested = true;
    }

    @Override
    public final void onCandidateSelected(final String word, final int style, int position) {
        // Only style 0 saves a font: position 0 stores "default_system_font" whatever word is, any
        // other position stores word, and the cool font is reset to "cool_font_default". Every
        // style still ends in showKeyboard.
        final int STYLE_CLASSICAL = 0;

        if (style == STYLE_CLASSICAL) {
            if (position == 0) {
                AppPreferences.setFontStyle("default_system_font");
            } else {
                AppPreferences.setFontStyle(word);
            }
            AppPreferences.setCoolFontStyle("cool_font_default");
            adapter.notifyDataSetChanged();
        }
        showKeyboard();
    }

    final class FontItemAdapter extends RecyclerView.Adapter {
        private Context context;
        ArrayList<String> fonts;
        private int itemWidth;
        private int itemHeight;
        OnCandidateSelectedListener listener;

        @Override
        public final int getItemCount() {
            // Count includes the leading default entry.
            return fonts.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FontViewHolder fontViewHolder = (FontViewHolder) holder;
            Typeface typeface;
            // Position 0 is the default entry, previewed with Typeface.DEFAULT and labelled
            // "Default".
            if (position == 0) {
                typeface = Typeface.DEFAULT;
                fontViewHolder.nameText.setText("Default");
            } else {
                try {
                    typeface = Typeface.createFromAsset(getAssets(), "fonts" + "/" + fonts.get(position));
                } catch (Throwable e) {
                    e.printStackTrace();
                    typeface = Typeface.DEFAULT;
                }

                // The label is the file name before its first dot, e.g. "Lobster.ttf" gives
                // "Lobster"; the dot is escaped because split takes a regex.
                String[] nameStrings = fonts.get(position).split("\\.");
                if (nameStrings != null && nameStrings.length > 0) {
                    fontViewHolder.nameText.setText(nameStrings[0]);
                }
            }
            fontViewHolder.capitalText.setTypeface(typeface);
            fontViewHolder.normalText.setTypeface(typeface);

            // The entry equal to the string AppPreferences.getString returns here gets the
            // selected icon, the purple selected background and a click listener built with style
            // 1. Every other entry gets style 0.
            if (fonts.get(position).equals(AppPreferences.getString("default_system_font", "current_font_style"))) {
                fontViewHolder.checkbox.setImageResource(R.drawable.choose_emoji_selected);
                fontViewHolder.layoutView.setBackground(ContextCompat.getDrawable(SettingFontListActivity.this, R.drawable.setting_page_layout_item_selected_purple_bg));
                setItemClick(fontViewHolder, position, 1);
            } else {
                fontViewHolder.checkbox.setImageResource(R.drawable.choose_emoji_unselected);
                fontViewHolder.layoutView.setBackground(ContextCompat.getDrawable(SettingFontListActivity.this, R.drawable.setting_page_layout_item_unselected_purple_bg));
                setItemClick(fontViewHolder, position, 0);
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching, then forced to the size computed in
            // the constructor.
            View view = LayoutInflater.from(context).inflate(R.layout.setting_page_font_list_item, parent, false);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = itemWidth;
            lp.height = itemHeight;
            view.setLayoutParams(lp);
            return new FontViewHolder(view);
        }

        public FontItemAdapter(Context context) {
            this.context = context;
            // Two cards fill the screen width minus 24dp, and height is two thirds of width; e.g.
            // a 1080px screen with 24dp = 72px gives (1080 - 72) / 2 = 504 wide and 336 high.
            int width = DisplayUtils.getScreenWidth(context);
            itemWidth = (width - DisplayUtils.dpToPx(context, 24.0f)) / 2;
            itemHeight = itemWidth * 2 / 3;
            try {
                // File names keep AssetManager.list order, and "default_system_font" goes to index
                // 0 to match the position 0 cases in onBindViewHolder and onCandidateSelected. If
                // listing fails, the list stays empty, without a default entry either.
                String[] fontArray = context.getAssets().list("fonts");
                fonts = new ArrayList<String>(Arrays.asList(fontArray));
                fonts.add(0, "default_system_font");
            } catch (Throwable e) {
                e.printStackTrace();
                fonts = new ArrayList<String>();
            }
        }


        private void setItemClick(final FontViewHolder holder, final int position, int style) {
            // The card's listener is replaced on every bind, so a recycled card always carries its
            // current position and style.
            holder.layoutView.setOnClickListener(new FontItemClickListener(this, position, style));
        }

    }

    /**
     * Views of one font card, looked up once per created holder.
     */
    private static final class FontViewHolder extends RecyclerView.ViewHolder {
        TextView capitalText;
        TextView normalText;
        TextView nameText;
        ImageView checkbox;
        LinearLayout layoutView;

        public FontViewHolder(View itemView) {
            super(itemView);
            capitalText = (TextView) itemView.findViewById(R.id.item_capital_text);
            normalText = (TextView) itemView.findViewById(R.id.item_normal_text);
            nameText = (TextView) itemView.findViewById(R.id.item_name);
            checkbox = (ImageView) itemView.findViewById(R.id.item_checkbox);
            layoutView = (LinearLayout) itemView.findViewById(R.id.item_linear_layout_view);
        }
    }
}
