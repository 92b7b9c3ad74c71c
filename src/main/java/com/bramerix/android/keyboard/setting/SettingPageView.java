/*
 * Main settings grid shown on the keyboard. populateItems builds a list of SettingItem entries,
 * each with a title, an icon and an action id, and shows them four per row in a RecyclerView. The
 * first time the page is shown, it scrolls to the end and runs a short animation.
 * SettingItemAdapter binds each row and picks enabled or disabled styling from SharedPreferences.
 * SettingItemViewHolder handles clicks: toggle ids flip a preference boolean, and other ids are
 * passed to the OnInputListener.
 */
package com.bramerix.android.keyboard.setting;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.settings.Settings;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.addons.theme.ThemeColors;
import com.bramerix.android.keyboard.listener.OnInputListener;
import com.bramerix.android.keyboard.utils.MiscUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SettingPageView extends SettingPageBaseView {

    /**
     * Runs the first-time scroll animation. It is cancelled when the view leaves the window.
     */
    private ValueAnimator animator;

    /**
     * 设置面板的 Item
     */
    private List<SettingItem> items = new ArrayList<>();

    /**
     * 列表
     */
    RecyclerView recyclerView;

    /**
     * 保存设置项开关状态及首次动画标记
     */
    private SharedPreferences preferences;


    /**
     * @inheritDoc
     */
    public SettingPageView(Context context) {
        super(context);
    }

    /**
     * @inheritDoc
     */
    public SettingPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @inheritDoc
     */
    public SettingPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 显示设置列表
     *
     * @param context 上下文
     */
    @Override
    protected final void populateItems(Context context) {

        // The preferences object is created once and reused when the page is populated again.
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }

        // The list is cleared first, so repeated attach calls do not duplicate entries.
        items.clear();

        // The action ids decide the click behavior. SettingItemViewHolder.onClick toggles
        // preferences for -10009, -10008, -10006 and -10010, and SettingPageViewContainer.onShow
        // handles the others.
        items.addAll(Arrays.asList(
                new SettingItem(context.getString(R.string.vivi_setting_item_height), R.drawable.ic_setting_page_size, -10014),
                new SettingItem(context.getString(R.string.icon_setting_boost), R.drawable.icon_setting_boost, -10018),
                new SettingItem(context.getString(R.string.icon_setting_gift), R.drawable.icon_setting_gift, -10019),
                new SettingItem(context.getString(R.string.vivi_setting_item_correct), R.drawable.ic_setting_page_correct, -10006),
                new SettingItem(context.getString(R.string.vivi_setting_item_predictive), R.drawable.ic_setting_page_suggestion, -10010),
                new SettingItem(context.getString(R.string.vivi_setting_item_sound), R.drawable.ic_setting_page_sound, -10008),
                new SettingItem(context.getString(R.string.vivi_setting_item_vibrate), R.drawable.ic_setting_page_vibrate, -10009),
                new SettingItem(context.getString(R.string.vivi_setting_item_language), R.drawable.ic_setting_page_language, -10011),
                new SettingItem(context.getString(R.string.vivi_setting_item_voice), R.drawable.ic_setting_page_speech, -10015),
                new SettingItem(context.getString(R.string.vivi_setting_item_feedback), R.drawable.ic_setting_page_feedback, -10013),
                new SettingItem(context.getString(R.string.vivi_setting_item_setting), R.drawable.ic_setting_page_settings, -10012)
        ));

        // In portrait the text size item is inserted at index 3, giving 12 items, or three full
        // rows of four. In landscape there are 11.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            items.add(3, new SettingItem(context.getString(R.string.vivi_setting_item_text_size), R.drawable.ic_setting_page_font, -10016));
        }

        // The column count 4 must match the modulus in SettingItemAdapter.onBindViewHolder, which
        // uses it to find the last row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);

        recyclerView = (RecyclerView) findViewById(R.id.setting_page_content);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter keeps this same list object, not a copy.
        RecyclerView.Adapter adapter = new SettingItemAdapter(context, items, ime, listener, preferences, visible, colors);
        recyclerView.setAdapter(adapter);

        // The animation_setting_page flag makes this block run only on the first population. After
        // that the flag is true.
        if (!preferences.getBoolean("animation_setting_page", false)) {
            // Jumps to the last item so the animation starts from the bottom of the grid.
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            // With FractionEvaluator the animated value is the raw fraction, 0 to 1 over 500 ms at
            // a linear rate. The single start value 0f is ignored.
            animator = ValueAnimator.ofObject(new FractionEvaluator(), 0f);
            animator.setDuration(500);
            animator.setInterpolator(new LinearInterpolator());
            // SettingPageScrollListener receives this view and is called on each animation frame.
            animator.addUpdateListener(new SettingPageScrollListener(this));
            animator.start();

            // apply() writes the flag asynchronously, so the animation is not replayed next time.
            preferences.edit().putBoolean("animation_setting_page", true).apply();
        }

        // Needs colors from setSettingPaletteViewParam. It throws if attach ran before colors were
        // set.
        recyclerView.setBackgroundColor(colors.background);

        // The grid is the top-level page, so the back button in the shared layout is hidden.
        findViewById(R.id.setting_page_back).setVisibility(GONE);
    }

    /**
     * 直接返回动画进度的估值器
     */
    public static final class FractionEvaluator implements TypeEvaluator {

        /**
         * {@inheritDoc}
         */
        @Override
        public final Object evaluate(float fraction, Object startValue, Object endValue) {
            // The start and end values are ignored, so the animated value is the elapsed fraction
            // itself.
            return fraction;
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancelling stops further update callbacks to a view that has left the window.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * 列表的 Item ViewHolder
     */
    public static final class SettingItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * The ime, actionListener, preferences and item fields are filled by onBindViewHolder.
         * onClick reads them, so a holder must be bound before it is clicked.
         */
        Context context;
        LatinIME ime;
        OnInputListener actionListener;
        SharedPreferences preferences;
        ThemeColors colors;
        SettingItem item;
        TextView nameView;
        AppCompatImageView iconView;
        private boolean tintEnabled;

        /**
         * The whole row is the click target, not just the icon.
         */
        SettingItemViewHolder(Context context, View itemView, boolean tintEnabled, ThemeColors colors) {
            super(itemView);
            this.context = context;
            this.tintEnabled = tintEnabled;
            this.colors = colors;
            nameView = (TextView) itemView.findViewById(R.id.setting_name);
            iconView = (AppCompatImageView) itemView.findViewById(R.id.setting_icon);
            itemView.setOnClickListener(this);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final void onClick(View v) {

            // A keyPref of 0 means the action is not a preference toggle.
            int keyPref = 0;
            // The ids -10009, -10008, -10006, -10010 and -10005 each map to a boolean preference
            // key.
            switch (item.actionId) {
                case -10009:
                    keyPref = R.string.settings_key_vibrate_on_key_press_duration;
                    break;
                case -10008:
                    keyPref = R.string.settings_key_sound_on;
                    break;
                case -10006:
                    keyPref = R.string.settings_key_quick_fix;
                    break;
                case -10010:
                    keyPref = R.string.settings_key_next_word_dictionary_type;
                    break;
                case -10005:
                    keyPref = R.string.settings_key_top_row_addon;
                    break;
                default:
                    // Any other id opens a page or starts an action through the container, and no
                    // preference changes.
                    actionListener.onShow(ime, item.actionId);
                    break;
            }

            if (keyPref != 0) {

                // When unset, the fallback is true for all toggles except sound (-10008), which
                // defaults to false. Vibrate is read with a plain default of true here, while
                // onBindViewHolder uses Settings.readVibrationEnabled.
                boolean previous = preferences.getBoolean(context.getString(keyPref), item.actionId != -10008);
                // Writes the inverse. For example, if sound was stored as true, it becomes false.
                preferences.edit().putBoolean(context.getString(keyPref), !previous).apply();
                // The new state is !previous, so previous == true means the item is now off and is
                // dimmed.
                iconView.setAlpha(previous ? colors.disabledAlpha : colors.enabledAlpha);
                nameView.setAlpha(previous ? colors.disabledAlpha : colors.enabledAlpha);

                Drawable d = null;

                // -10005 has no icon case, so only its alpha changes and d stays null.
                switch (item.actionId) {

                    case -10009:
                        d = context.getResources().getDrawable(previous ? R.drawable.ic_setting_page_vibrate_disabled : R.drawable.ic_setting_page_vibrate);
                        break;
                    case -10008:
                        d = context.getResources().getDrawable(previous ? R.drawable.ic_setting_page_sound_disabled : R.drawable.ic_setting_page_sound);
                        break;
                    case -10006:
                        d = context.getResources().getDrawable(previous ? R.drawable.ic_setting_page_correct_disabled : R.drawable.ic_setting_page_correct);
                        break;
                    case -10010:
                        d = context.getResources().getDrawable(previous ? R.drawable.ic_setting_page_suggestion_disabled : R.drawable.ic_setting_page_suggestion);
                        break;
                }

                // The icon is replaced only when a matching drawable was chosen.
                if (d != null) {
                    iconView.setImageDrawable(d);
                }
            }
        }
    }

    /**
     * 列表的实现
     */
    public static final class SettingItemAdapter extends RecyclerView.Adapter {

        /**
         * Context
         */
        private Context context;
        /**
         * 布局组装
         */
        private LayoutInflater inflater;
        /**
         * 菜单Item
         */
        private List<SettingItem> items;

        private LatinIME ime;

        private OnInputListener listener;

        private SharedPreferences preferences;

        private boolean showDivider;

        private ThemeColors colors;

        SettingItemAdapter(Context context, List<SettingItem> items, LatinIME ime, OnInputListener listener, SharedPreferences preferences, boolean showDivider, ThemeColors colors) {
            this.inflater = LayoutInflater.from(context);
            this.context = context;
            this.items = items;
            this.ime = ime;
            this.listener = listener;
            this.preferences = preferences;
            this.showDivider = showDivider;
            this.colors = colors;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final int getItemCount() {
            // Counts the shared list that populateItems fills.
            return items.size();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The showDivider value, taken from the base view's visible field, is passed on as the
            // holder's tintEnabled.
            return new SettingItemViewHolder(context, inflater.inflate(R.layout.setting_page_item_layout, parent, false), showDivider, colors);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SettingItemViewHolder settingItemViewHolder = (SettingItemViewHolder) holder;
            SettingItem item = items.get(position);
            // i is the item count. lastLine is the number of items in the final row of four, so a
            // full last row counts as 4, not 0.
            int i = items.size();
            // Example: 12 items gives 12 % 4 = 0, so lastLine is 4. 11 items gives 3.
            int lastLine = i % 4 == 0 ? 4 : i % 4;

            // With 12 or 11 items the final row starts at position 8, so positions 8 and up get
            // the extra bottom margin.
            boolean isLastLine = position >= i - lastLine;

            // These assignments give the recycled holder the state that its onClick needs.
            settingItemViewHolder.item = item;
            settingItemViewHolder.ime = ime;
            settingItemViewHolder.preferences = preferences;
            settingItemViewHolder.actionListener = listener;

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) settingItemViewHolder.nameView.getLayoutParams();
            // 最后一行额外留出底部间距
            int margin = (int) (settingItemViewHolder.context.getResources().getDisplayMetrics().density * 5.0F);
            // Margins are in dp converted to pixels: 5 dp on top, and 22 dp at the bottom only on
            // the last row. At density 2.0 that is 10 px and 44 px.
            params.setMargins(0, margin, 0, (isLastLine) ? (int) (settingItemViewHolder.context.getResources().getDisplayMetrics().density * 22.0D) : 0);
            settingItemViewHolder.nameView.setLayoutParams(params);

            settingItemViewHolder.nameView.setText(item.title);
            Drawable d = ContextCompat.getDrawable(settingItemViewHolder.context, item.iconRes);
            int keyPref = 0;
            boolean defaultPref = true;
            // Alpha is reset to enabled first, because a recycled holder may still carry the
            // dimmed alpha from a previous item.
            settingItemViewHolder.iconView.setAlpha(settingItemViewHolder.colors.enabledAlpha);
            settingItemViewHolder.nameView.setAlpha(settingItemViewHolder.colors.enabledAlpha);
            switch (item.actionId) {
                case -10009:
                    keyPref = R.string.settings_key_vibrate_on_key_press_duration;
                    // The vibrate fallback comes from Settings.readVibrationEnabled, which reads
                    // the default shared preferences.
                    defaultPref = Settings.readVibrationEnabled(PreferenceManager.getDefaultSharedPreferences(settingItemViewHolder.context), settingItemViewHolder.context.getResources());
                    break;
                case -10008:
                    keyPref = R.string.settings_key_sound_on;
                    // An unset sound preference counts as off, matching the false fallback in
                    // onClick.
                    defaultPref = false;
                    break;
                case -10006:
                    keyPref = R.string.settings_key_quick_fix;
                    break;
                case -10010:
                    keyPref = R.string.settings_key_next_word_dictionary_type;
                    break;
            }
            // An item is drawn disabled only when it is a toggle and its stored value, or the
            // fallback when unset, is false.
            if (keyPref != 0 && !preferences.getBoolean(settingItemViewHolder.context.getString(keyPref), defaultPref)) {
                settingItemViewHolder.iconView.setAlpha(settingItemViewHolder.colors.disabledAlpha);
                settingItemViewHolder.nameView.setAlpha(settingItemViewHolder.colors.disabledAlpha);
                switch (item.actionId) {
                    case -10009:
                        d = settingItemViewHolder.context.getResources().getDrawable(R.drawable.ic_setting_page_vibrate_disabled);
                        break;
                    case -10008:
                        d = settingItemViewHolder.context.getResources().getDrawable(R.drawable.ic_setting_page_sound_disabled);
                        break;
                    case -10006:
                        d = settingItemViewHolder.context.getResources().getDrawable(R.drawable.ic_setting_page_correct_disabled);
                        break;
                    case -10010:
                        d = settingItemViewHolder.context.getResources().getDrawable(R.drawable.ic_setting_page_suggestion_disabled);
                        break;
                }
            }
            // The same state list tints both the icon and the text, using the full foreground
            // color and the translucent foreground color.
            ColorStateList list = MiscUtils.createColorStateList(settingItemViewHolder.colors.foreground, settingItemViewHolder.colors.translucentForeground);
            settingItemViewHolder.iconView.setSupportImageTintList(list);
            settingItemViewHolder.iconView.setImageDrawable(d);
            settingItemViewHolder.nameView.setTextColor(list);
        }

    }

}
