/*
 * Shows a two-column grid of keyboard click sounds, previews the one the user taps and stores the
 * choice. onCreate fills three parallel lists (names, icons, packages) with five built-in sounds.
 * When the enabled theme add-on ships its own sound, one more entry is added, and the lists are
 * handed to SoundAdapter. A tile tap goes through SoundItemClickListener to onTextSelected, which
 * loads and plays the sound and writes style and package through AppPreferences; the adapter then
 * rebinds to move the check mark. searchActive and showKeyboardButton are shared with the click
 * and keyboard callbacks, which flip them as the soft keyboard opens and closes.
 */
package com.bramerix.android.keyboard.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.SharedPreferencesCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramerix.android.keyboard.AnyApplication;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.addons.base.AddOn;
import com.bramerix.android.keyboard.listener.KeyboardHeightListener;
import com.bramerix.android.keyboard.listener.OnTextSelectedListener;
import com.bramerix.android.keyboard.ui.GuideGuardActivity;
import com.bramerix.android.keyboard.utils.AppPreferences;
import com.bramerix.android.keyboard.utils.DisplayUtils;
import com.bramerix.android.keyboard.utils.RecyclerDecorations;

import java.util.ArrayList;
import java.util.List;

public class SettingSoundsListActivity extends GuideGuardActivity implements Toolbar.OnMenuItemClickListener, OnTextSelectedListener {
    private EditText editText;
    ImageView showKeyboardButton;
    private RecyclerView recyclerView;
    private SoundAdapter soundAdapter;
    /**
     * True while the edit text holds focus with the keyboard requested. enterSearchMode acts only
     * when it is false; onResume and SoundKeyboardToggleCallback reset it.
     */
    boolean searchActive = false;
    /**
     * Created on the first tile tap in onTextSelected and released in onDestroy; stays null if no
     * sound was ever picked.
     */
    private SoundPool soundPool;
    private List<AddOn> soundItems = new ArrayList<>();
    /**
     * Preview volume in percent. onCreate replaces it with the stored setting (default 30), and it
     * is divided by 100 before use.
     */
    private int soundVolume = 30;
    /**
     * Sample id of the last loaded sound, unloaded before the next load. Its initial 1 is also the
     * stream count passed to the SoundPool constructor.
     */
    private int soundId = 1;
    /**
     * Parallel lists indexed by grid position: entry i of names, icons and packages describes the
     * same tile, so all three must grow and shrink together.
     */
    private ArrayList<Drawable> soundIcons = new ArrayList();
    private ArrayList<String> soundNames = new ArrayList();
    private ArrayList<String> soundPackages = new ArrayList();
    /**
     * Returning false keeps the options menu from being shown.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }


    /**
     * Builds the tile lists and wires up the grid. It then checks that the stored sound package
     * still exists, falling back to this app's package when it does not.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.setting_keyboard_sound_list);
        Toolbar toolbar = (Toolbar)this.findViewById(R.id.title_rel);
        this.setSupportActionBar(toolbar);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setTitle(R.string.vivi_my_sound);
        }

        toolbar.setNavigationOnClickListener(new SoundBackClickListener(this));
        this.showKeyboardButton = (ImageView)this.findViewById(R.id.show_keyboard);
        this.showKeyboardButton.setOnClickListener(new SoundShowKeyboardClickListener(this));
        this.editText = (EditText)this.findViewById(R.id.item_edit_text);
        this.recyclerView = (RecyclerView)this.findViewById(R.id.recycler_view);
        this.soundNames.clear();
        this.soundIcons.clear();
        // Positions 0 to 4 are the built-in sounds. These exact strings are matched in
        // onTextSelected and compared with the stored style in the adapter, so renaming one
        // changes both.
        this.soundNames.add(0, "default_system_sound");
        this.soundNames.add(1, "Typewriter");
        this.soundNames.add(2, "Piano");
        this.soundNames.add(3, "OS X");
        this.soundNames.add(4, "Water");
        this.soundPackages.add(0, this.getPackageName());
        this.soundPackages.add(1, this.getPackageName());
        this.soundPackages.add(2, this.getPackageName());
        this.soundPackages.add(3, this.getPackageName());
        this.soundPackages.add(4, this.getPackageName());
        this.soundIcons.add(0, ContextCompat.getDrawable(this, R.drawable.sound_default));
        this.soundIcons.add(1, ContextCompat.getDrawable(this, R.drawable.sound_typewritter));
        this.soundIcons.add(2, ContextCompat.getDrawable(this, R.drawable.sound_piano));
        this.soundIcons.add(3, ContextCompat.getDrawable(this, R.drawable.sound_osx));
        this.soundIcons.add(4, ContextCompat.getDrawable(this, R.drawable.sound_water));
        // Installed theme add-ons, used below only to check whether the stored sound package
        // belongs to one of them.
        this.soundItems.addAll(AnyApplication.getThemeManager(this).getAllAddOns());
        // Only the currently enabled theme can add a sixth tile; other installed themes' sounds
        // are not listed.
        String selectedTheme = ((AddOn) AnyApplication.getThemeManager(this).getEnabledAddOn()).packageName;
        if (!selectedTheme.equals(this.getPackageName())) {
            try {
                // The theme's resources are reached through a context for its package; a missing
                // package throws and lands in the catch below.
                Context res = this.createPackageContext(selectedTheme, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
                // A theme counts as having a sound only if it has a raw resource named
                // keyboard_theme_sound; without one, nothing is appended.
                if (res.getResources().getIdentifier("keyboard_theme_sound", "raw", selectedTheme) != 0) {
                    int iconResId = res.getResources().getIdentifier("keyboard_theme_sound_icon", "drawable", res.getPackageName());
                    int nameResId = res.getResources().getIdentifier("keyboard_theme_sound_name", "string", res.getPackageName());
                    // A missing or empty name string falls back to this app's default theme sound
                    // name; a missing icon falls back to ic_default_sound_theme.
                    if (nameResId == 0 || TextUtils.isEmpty(res.getString(nameResId))) {
                        this.soundNames.add(this.getString(R.string.default_theme_sound_name));
                    } else {
                        this.soundNames.add(res.getString(nameResId));
                    }

                    if (iconResId != 0) {
                        this.soundIcons.add(ContextCompat.getDrawable(res, iconResId));
                    } else {
                        this.soundIcons.add(ContextCompat.getDrawable(this, R.drawable.ic_default_sound_theme));
                    }

                    // The package is appended last, so the package list's length marks how many
                    // tiles were fully built.
                    this.soundPackages.add(res.getPackageName());
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                // Trims names and icons back to the package count so the three lists stay aligned.
                // For example, if the name was added (6 entries) but loading the icon threw, names
                // is cut from 6 to 5 and icons stays at 5.
                this.soundNames.subList(this.soundPackages.size(), this.soundNames.size()).clear();
                this.soundIcons.subList(this.soundPackages.size(), this.soundIcons.size()).clear();
            }
        }

        // The adapter gets the same list objects, not copies, so later changes to these lists
        // appear after a notify call.
        this.soundAdapter = new SoundAdapter(this);
        this.soundAdapter.names = this.soundNames;
        this.soundAdapter.icons = this.soundIcons;
        this.soundAdapter.packages = this.soundPackages;
        this.soundAdapter.itemListener = this;
        // Two columns; SoundAdapter fixes each tile's size from the screen width.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.recyclerView.addItemDecoration(new RecyclerDecorations.GridSpacingDecoration(DisplayUtils.dpToPx(this, 4.0F)));
        this.recyclerView.setAdapter(this.soundAdapter);
        // Reads the stored sound package to check below that it still points at something
        // installed.
        String selectedPackage = AppPreferences.getString(this.getPackageName(), "current_sound_package");
        boolean packageExists = false;
        // A value equal to this app's package is written back unchanged. Any other value must
        // match a theme add-on's package context, or it is reset to this app's package.
        if (selectedPackage.equals(this.getPackageName())) {
            AppPreferences.setSoundPackage(this.getPackageName());
        } else {
            if (this.soundItems != null && this.soundItems.size() > 0) {
                // The loop does not stop at the first match; it only sets the flag.
                for(int i = 0; i < this.soundItems.size(); ++i) {
                    if (selectedPackage.equals(this.soundItems.get(i).getPackageContext().getPackageName())) {
                        packageExists = true;
                    }
                }
            }

            if (!packageExists) {
                AppPreferences.setSoundPackage(this.getPackageName());
                // Redraw so the check marks follow the reset package.
                this.soundAdapter.notifyDataSetChanged();
            }
        }

        // The height listener reports keyboard show and hide events to
        // SoundKeyboardToggleCallback, which leaves search mode when the keyboard closes.
        KeyboardHeightListener keyboardHeightListener = new KeyboardHeightListener(this);
        keyboardHeightListener.heightListener = new SoundKeyboardToggleCallback(this);
        // Volume comes from the shared sound-size setting in percent, default 30.
        this.soundVolume = PreferenceManager.getDefaultSharedPreferences(this).getInt(this.getString(R.string.settings_key_sound_size), 30);
    }

    /**
     * Hides the soft keyboard for whichever view has focus, so it does not stay up after the
     * screen is left.
     */
    protected void onPause() {
        super.onPause();
        Object inputService = this.getSystemService(INPUT_METHOD_SERVICE);
        View view = this.getCurrentFocus();
        if (view != null && inputService != null) {
            ((InputMethodManager)inputService).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    protected void onResume() {
        super.onResume();
        // Making the edit text unfocusable stops it from taking focus and raising the keyboard
        // when the screen returns; enterSearchMode turns focus back on.
        this.editText.setFocusable(false);
        this.editText.setFocusableInTouchMode(false);
        this.editText.clearFocus();
        Object inputService = this.getSystemService(INPUT_METHOD_SERVICE);
        View focusView = this.getCurrentFocus();
        if (focusView != null && inputService != null) {
            ((InputMethodManager)inputService).hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // The keyboard has just been hidden, so search mode is cleared and the button that reopens
        // it is shown.
        this.searchActive = false;
        this.showKeyboardButton.setVisibility(View.VISIBLE);
    }

    protected void onDestroy() {
        super.onDestroy();
        // The pool exists only after a tile tap, hence the null check.
        if (this.soundPool != null) {
            this.soundPool.release();
        }
    }


    /**
     * Opens the soft keyboard on a cleared edit text and hides the button that triggers it. The
     * view must be made focusable and focused before showSoftInput, because the keyboard is
     * requested for the current focus view.
     */
    final void enterSearchMode() {
        // Repeated calls while already active do nothing, so text typed so far is not cleared.
        if (!this.searchActive) {
            this.showKeyboardButton.setVisibility(View.GONE);
            this.editText.setText(null);
            this.editText.setFocusable(true);
            this.editText.setFocusableInTouchMode(true);
            this.editText.requestFocus();
            Object inputService = this.getSystemService(INPUT_METHOD_SERVICE);
            View focusView = this.getCurrentFocus();
            if (focusView != null && inputService != null) {
                ((InputMethodManager)inputService).showSoftInput(focusView, 0);
            }

            this.searchActive = true;
        }

    }

    /**
     * Every menu item opens SettingTweaksActivity on page 6, which that activity maps to
     * DataProtectionFragment.
     */
    public boolean onMenuItemClick(MenuItem menuItem) {
        Intent intent = new Intent(this, SettingTweaksActivity.class);
        intent.putExtra("SETTING_PAGE", 6);
        this.startActivity(intent);

        return true;
    }

    /**
     * Stores a built-in choice, redraws the grid so the check mark moves, then opens the keyboard.
     */
    private void saveSoundChoice(String selectedSound, String usedPackage) {
        AppPreferences.setSoundStyle(selectedSound);
        AppPreferences.setSoundPackage(usedPackage);
        this.soundAdapter.notifyDataSetChanged();
        this.enterSearchMode();
    }

    /**
     * Called by SoundItemClickListener with the tile's name, style and package; style is 1 for the
     * tile already shown as selected and 0 otherwise.
     */
    @Override
    public final void onTextSelected(String selectedText, int style, String packageName) {
        // Tapping the selected tile (style 1) does nothing: no preview and no save.
        if (style != 0) {
        } else {
            // Any pick turns the sound-on setting on, written asynchronously with apply.
            SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(this).edit();
            sp.putBoolean(this.getString(R.string.settings_key_sound_on), true);
            SharedPreferencesCompat.EditorCompat editorCompat = SharedPreferencesCompat.EditorCompat.getInstance();
            editorCompat.apply(sp);
            // At creation soundId still holds its initial 1, so the pool plays at most one stream
            // at a time on the system stream.
            if (this.soundPool == null) {
                this.soundPool = new SoundPool(this.soundId, AudioManager.STREAM_SYSTEM, 0);
            }

            // Frees the previous sample before loading the next, so the pool keeps one loaded
            // sound; on the first call it targets id 1 in an empty pool.
            soundPool.unload(this.soundId);
            // Converts percent to the SoundPool scale; for example, 30 becomes 0.3.
            float streamVolume = (float)this.soundVolume / 100.0F;
            // Each tap installs a new listener, so the new sample plays once as soon as it
            // finishes loading, at this tap's volume.
            this.soundPool.setOnLoadCompleteListener(new SoundLoadCompleteListener(this, streamVolume));
            // The index only selects a case in the next switch and does not match the grid
            // position; for example, OS X is case 0 but tile 3.
            byte index;
            switch (selectedText) {
                case "OS X":
                    index = 0;
                    break;
                case "Piano":
                    index = 1;
                    break;
                case "Water":
                    index = 2;
                    break;
                case "default_system_sound":
                    index = 3;
                    break;
                case "Typewriter":
                    index = 4;
                    break;
                default:
                    index = -1;
                    break;
            }

            // Built-in sounds load from this app's raw resources and save the name as the style,
            // with this app's package.
            switch (index) {
                case 0:
                    this.soundId = this.soundPool.load(this, R.raw.ios, 0);
                    this.saveSoundChoice(selectedText, this.getPackageName());
                    break;
                case 1:
                    this.soundId = this.soundPool.load(this, R.raw.piano, 0);
                    this.saveSoundChoice(selectedText, this.getPackageName());
                    break;
                case 2:
                    this.soundId = this.soundPool.load(this, R.raw.water_drop, 0);
                    this.saveSoundChoice(selectedText, this.getPackageName());
                    break;
                // The system default uses no SoundPool; AudioManager plays the platform spacebar
                // click at the preview volume.
                case 3:
                    AudioManager audioManager = (AudioManager)this.getSystemService(AUDIO_SERVICE);
                    if (audioManager != null) {
                        audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_SPACEBAR, streamVolume);
                    }
                    this.saveSoundChoice(selectedText, this.getPackageName());
                    break;
                case 4:
                    this.soundId = this.soundPool.load(this, R.raw.type_writer, 0);
                    this.saveSoundChoice(selectedText, this.getPackageName());
                    break;
                // Any other name, such as the theme tile at position 5, is treated as a theme
                // sound from packageName. A theme sound named like a built-in one is caught by the
                // cases above instead.
                default:
                    try {
                        Context rs = this.createPackageContext(packageName, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
                        int id = rs.getResources().getIdentifier("keyboard_theme_sound", "raw", packageName);
                        // Without the raw resource nothing is loaded or played, yet the package is
                        // still saved below.
                        if (id != 0) {
                            this.soundId = this.soundPool.load(rs, id, 0);
                        }

                        // Only the package is stored here; the style preference keeps its earlier
                        // value.
                        AppPreferences.setSoundPackage(packageName);
                        this.soundAdapter.notifyDataSetChanged();
                        this.enterSearchMode();
                    } catch (Throwable ignored) {
                        // theme package is not available, nothing is changed
                    }
            }
        }
    }

    /**
     * Holds the views of one sound tile, looked up once per inflated item.
     */
    private static final class SoundViewHolder extends RecyclerView.ViewHolder {
        ImageView checkImage;
        ImageView iconImage;
        TextView nameText;
        LinearLayout itemLayout;

        SoundViewHolder(View view) {
            super(view);
            this.nameText = (TextView)view.findViewById(R.id.item_name);
            this.iconImage = (ImageView)view.findViewById(R.id.item_sound_icon);
            this.checkImage = (ImageView)view.findViewById(R.id.item_checkbox);
            this.itemLayout = (LinearLayout)view.findViewById(R.id.item_linear_layout_view);
        }
    }

    /**
     * Binds the parallel name, icon and package lists to grid tiles and marks the selected one by
     * reading AppPreferences on every bind.
     */
    static final class SoundAdapter extends RecyclerView.Adapter {
        OnTextSelectedListener itemListener;
        ArrayList<Drawable> icons = new ArrayList();
        ArrayList<String> names = new ArrayList();
        ArrayList<String> packages = new ArrayList();
        private Context context;
        private int itemHeight;
        private int itemWidth;

        SoundAdapter(Context context) {
            this.context = context;
            // Tile width is half of the screen width minus 16 dp, and height is two thirds of
            // that. For example, a 1080 px screen with dpToPx giving 48 px yields 516 by 344.
            this.itemWidth = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(context, 16.0F)) / 2;
            this.itemHeight = 2 * this.itemWidth / 3;
        }

        private void bindItemClick(SoundViewHolder holder, int index, int style) {
            holder.itemLayout.setOnClickListener(new SoundItemClickListener(this, index, style));
        }

        /**
         * The count comes from names alone, so icons must hold an entry for every name.
         */
        public final int getItemCount() {
            return this.names.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SoundViewHolder soundViewHolder = (SoundViewHolder) holder;
            // Tile 0 shows the label Default, while names still holds default_system_sound, the
            // value that gets matched and stored.
            if (position == 0) {
                soundViewHolder.nameText.setText("Default");
            } else {
                soundViewHolder.nameText.setText((CharSequence) this.names.get(position));
            }

            soundViewHolder.iconImage.setImageDrawable((Drawable)this.icons.get(position));
            String selectedPackage = AppPreferences.getString(this.context.getPackageName(), "current_sound_package");
            // When this app's package is selected, the tile whose name equals the stored style is
            // marked. Otherwise a theme sound is active, and only tile 5, the theme tile appended
            // in onCreate, is marked.
            if (selectedPackage.equals(this.context.getPackageName())) {
                String selectedStyle = AppPreferences.getString("default_system_sound", "current_sound_style");
                if (selectedStyle.equals(this.names.get(position))) {
                    soundViewHolder.checkImage.setImageResource(R.drawable.choose_emoji_selected);
                    soundViewHolder.itemLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.setting_page_layout_item_selected_purple_bg));
                    // Style 1 makes a tap on the selected tile a no-op in onTextSelected.
                    this.bindItemClick(soundViewHolder, position, 1);
                } else {
                    soundViewHolder.checkImage.setImageResource(R.drawable.choose_emoji_unselected);
                    soundViewHolder.itemLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.setting_page_layout_item_unselected_purple_bg));
                    this.bindItemClick(soundViewHolder, position, 0);
                }
            } else if (position == 5) {
                soundViewHolder.checkImage.setImageResource(R.drawable.choose_emoji_selected);
                soundViewHolder.itemLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.setting_page_layout_item_selected_purple_bg));
                this.bindItemClick(soundViewHolder, position, 1);
            } else {
                soundViewHolder.checkImage.setImageResource(R.drawable.choose_emoji_unselected);
                soundViewHolder.itemLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.setting_page_layout_item_unselected_purple_bg));
                this.bindItemClick(soundViewHolder, position, 0);
            }

        }

        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(this.context).inflate(R.layout.keyboard_sound_list_item, parent, false);
            // Layout params exist because the item is inflated against its parent; they are
            // overwritten with the fixed tile size.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = this.itemWidth;
            layoutParams.height = this.itemHeight;
            itemView.setLayoutParams(layoutParams);
            return new SoundViewHolder(itemView);
        }
    }
}
