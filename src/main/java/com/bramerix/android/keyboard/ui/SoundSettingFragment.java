/*
 * Shows a two-column grid of key sound choices that SoundItemClickListener applies. Each time the
 * fragment becomes visible, it rebuilds three parallel lists (names, icons and packages) with five
 * built-in sounds. It adds one extra entry when the enabled theme comes from another package that
 * ships a sound. It also resets the saved sound package to this app when that package is not among
 * the theme manager's add-ons. The adapter draws each tile's check state from saved preferences,
 * selectSound saves a choice and redraws, and the SoundPool is shared with the click listener and
 * released on destroy.
 */
package com.bramerix.android.keyboard.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramerix.android.keyboard.AnyApplication;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.addons.AddOnsFactory;
import com.bramerix.android.keyboard.addons.base.AddOn;
import com.bramerix.android.keyboard.utils.DisplayUtils;
import com.bramerix.android.keyboard.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SoundSettingFragment extends LazyFragment {

    private RecyclerView recyclerView;
    SoundAdapter adapter;
    /**
     * Add-ons from the theme manager, refilled on each visible call and used to check whether the
     * saved sound package still exists.
     */
    private List<AddOn> themeList = new ArrayList<>();
    com.bramerix.android.keyboard.listener.LayoutActionListener keyboardListener;

    /**
     * Created lazily by the click listener and released in onDestroy.
     */
    SoundPool soundPool;
    /**
     * Sound volume as a percentage, reread from preferences on each visible call; it is 30 when
     * unset.
     */
    int soundSize = 30;
    /**
     * Sample id of the last loaded sound; before any load it also serves as the pool's maxStreams
     * value.
     */
    int soundId = 1;

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_setting_font_list;
    }

    @Override
    protected final void initViews() {
        // The host activity must implement LayoutActionListener, or this cast throws
        // ClassCastException.
        keyboardListener = (com.bramerix.android.keyboard.listener.LayoutActionListener) getActivity();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
    }

    /**
     * These are parallel lists: index i of each describes the same tile, and the adapter is given
     * these same list objects.
     */
    private ArrayList<Drawable> iconList = new ArrayList<>();
    private ArrayList<String> nameList = new ArrayList<>();
    private ArrayList<String> packageList = new ArrayList<>();
    /**
     * Saved in onAttach and used for all resource, preference and package lookups below.
     */
    Context context;

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    protected final void onVisibilityChanged(boolean visible) {
        // Only a visible fragment rebuilds. Setting loaded does not stop later rebuilds, so the
        // lists are refreshed every time the fragment becomes visible.
        if (visible) {
            if (!loaded) {
                loaded = true;
            }
        } else {
            return;
        }

        AddOnsFactory addOnsFactory = AnyApplication.getThemeManager(context);
        // Clearing first matters because the same lists are reused across visibility changes.
        themeList.clear();
        themeList.addAll(addOnsFactory.getAllAddOns());

        nameList.clear();
        iconList.clear();
        packageList.clear();

        // Indices 0 to 4 are the built-in sounds, and their names double as the style keys matched
        // in SoundItemClickListener and saved as the style.
        nameList.add(0, "default_system_sound");
        nameList.add(1, "Typewriter");
        nameList.add(2, "Piano");
        nameList.add(3, "OS X");
        nameList.add(4, "Water");
        // All built-in entries use this app's package, which the adapter reads as a built-in sound
        // being selected.
        packageList.add(0, context.getPackageName());
        packageList.add(1, context.getPackageName());
        packageList.add(2, context.getPackageName());
        packageList.add(3, context.getPackageName());
        packageList.add(4, context.getPackageName());
        iconList.add(0, ContextCompat.getDrawable(context, R.drawable.sound_default));
        iconList.add(1, ContextCompat.getDrawable(context, R.drawable.sound_typewritter));
        iconList.add(2, ContextCompat.getDrawable(context, R.drawable.sound_piano));
        iconList.add(3, ContextCompat.getDrawable(context, R.drawable.sound_osx));
        iconList.add(4, ContextCompat.getDrawable(context, R.drawable.sound_water));

        AddOn currentAddOn = (AddOn) AnyApplication.getThemeManager(context).getEnabledAddOn();
        String currentPackageName = currentAddOn.packageName;
        // Only a theme from another package can add a sixth entry at index 5, which the adapter
        // checks when a non-app sound package is saved.
        if (!currentPackageName.equals(context.getPackageName())) {
            try {
                Context currentTheme = context.createPackageContext(currentPackageName,
                        Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
                // A resource lookup by name returns 0 when the name is missing, so the entry is
                // added only when the theme ships the sound itself.
                int soundResource =
                        currentTheme.getResources().getIdentifier("keyboard_theme_sound", "raw", currentPackageName);
                if (soundResource != 0) {
                    int iconResource = currentTheme.getResources().getIdentifier("keyboard_theme_sound_icon",
                            "drawable", currentTheme.getPackageName());
                    int nameResource = currentTheme.getResources().getIdentifier("keyboard_theme_sound_name",
                            "string", currentTheme.getPackageName());
                    // The name falls back to the app's default string when the theme has no name
                    // resource or an empty one.
                    if (nameResource != 0) {
                        final StringUtils utils = StringUtils.getInstance();
                        final String themeName = currentTheme.getString(nameResource);
                        if (utils.isNotEmpty(themeName)) {
                            nameList.add(currentTheme.getString(nameResource));
                        } else {
                            nameList.add(getString(R.string.default_theme_sound_name));
                        }
                    } else {
                        nameList.add(getString(R.string.default_theme_sound_name));
                    }
                    // The icon falls back to the app's own default theme sound icon.
                    if (iconResource != 0) {
                        iconList.add(ContextCompat.getDrawable(currentTheme, iconResource));
                    } else {
                        iconList.add(ContextCompat.getDrawable(context, R.drawable.ic_default_sound_theme));
                    }
                    // The package is added last, so a failure before this leaves names or icons
                    // one longer than packages.
                    packageList.add(currentTheme.getPackageName());
                }
            } catch (Throwable e) {
                // Trims names and icons back to the length of packages so the three lists stay
                // aligned after a partial add.
                nameList.subList(packageList.size(), nameList.size()).clear();
                iconList.subList(packageList.size(), iconList.size()).clear();
            }
        }

        // A new adapter is made on every rebuild, and the click listener reaches this fragment
        // through it.
        adapter = new SoundAdapter(context);
        adapter.names = nameList;
        adapter.icons = iconList;
        adapter.packages = packageList;

        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // The decoration is added only once, since this method runs repeatedly and extra
        // decorations would stack their spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new com.bramerix.android.keyboard.utils.RecyclerDecorations.GridSpacingDecoration(
                    DisplayUtils.dpToPx(context, 4f)));
        }
        recyclerView.setAdapter(adapter);

        // Clearing first keeps a single scroll listener across rebuilds.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new SoundScrollListener(this));

        String currentSoundPackageName =
                com.bramerix.android.keyboard.utils.AppPreferences.getString(context.getPackageName(), KEY_CURRENT_SOUND_PACKAGE_NAME);
        // A saved built-in package is written back unchanged. A theme package is kept only if a
        // theme add-on has that package name; otherwise the setting falls back to this app and the
        // grid redraws.
        if (currentSoundPackageName.equals(context.getPackageName())) {
            com.bramerix.android.keyboard.utils.AppPreferences.setSoundPackage(context.getPackageName());
        } else {
            Boolean packageExist = null;

            if (themeList != null && themeList.size() > 0) {
                for (int i = 0; i < themeList.size(); i++) {
                    if (currentSoundPackageName.equals(themeList.get(i).getPackageContext().getPackageName())) {
                        packageExist = Boolean.TRUE;
                    }
                }
            }

            if (packageExist == null) {
                com.bramerix.android.keyboard.utils.AppPreferences.setSoundPackage(context.getPackageName());
                adapter.notifyDataSetChanged();
            }
        }
        // Volume is reread on each visible call, so a changed size setting applies to the next
        // preview.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        soundSize = pref.getInt(getString(R.string.settings_key_sound_size), 30);
    }

    public static final String KEY_CURRENT_SOUND_PACKAGE_NAME = "current_sound_package";
    public static final String KEY_CURRENT_SOUND_STYLE = "current_sound_style";

    /**
     * Adapter over the fragment's three parallel lists. It decides each tile's checked state from
     * saved preferences and binds action 1 to the checked tile and action 0 to the others.
     */
    final class SoundAdapter extends RecyclerView.Adapter {
        private Context context;
        /**
         * Outer fragment reference that SoundItemClickListener uses to reach the fragment's state.
         */
        SoundSettingFragment fragment = SoundSettingFragment.this;
        ArrayList<String> names = new ArrayList<>();
        ArrayList<Drawable> icons = new ArrayList<>();
        ArrayList<String> packages = new ArrayList<>();
        private int itemWidth;
        private int itemHeight;;

        SoundAdapter(Context context) {
            this.context = context;
            // Two columns share the screen width minus 16dp of spacing. For example, a 1080px
            // screen at 3x density gives (1080 - 48) / 2 = 516px wide and 516 * 2 / 3 = 344px
            // high.
            this.itemWidth = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(context, 4f * 4)) / 2;
            this.itemHeight = itemWidth * 2 / 3;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView =
                    LayoutInflater.from(context).inflate(R.layout.keyboard_sound_list_item, parent, false);
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            itemView.setLayoutParams(layoutParams);

            return new SoundViewHolder(itemView);
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            SoundViewHolder viewHolder = (SoundViewHolder) holder;
            // Row 0's stored name is the style key default_system_sound, so it shows a fixed label
            // instead.
            if (position == 0) {
                viewHolder.nameView.setText("Default");
            } else {
                viewHolder.nameView.setText(names.get(position));
            }
            viewHolder.iconView.setImageDrawable(icons.get(position));

            final String currentPackageName = context.getPackageName();
            String currentSoundPackageName =
                    com.bramerix.android.keyboard.utils.AppPreferences.getString(currentPackageName, KEY_CURRENT_SOUND_PACKAGE_NAME);

            ImageView imageView = viewHolder.checkView;
            // When the saved sound package is this app, the check goes to the row whose name
            // equals the saved style value.
            if (currentSoundPackageName.equals(currentPackageName)) {
                final String currentSound = com.bramerix.android.keyboard.utils.AppPreferences.getString(
                        "default_system_sound", KEY_CURRENT_SOUND_STYLE);
                String name = names.get(position);
                if (currentSound.equals(name)) {
                    imageView.setImageResource(R.drawable.main_sounds_font_selected);
                    viewHolder.layoutView.setBackground(ContextCompat.getDrawable(context, R.drawable.setting_page_layout_item_selected_purple_bg));
                    bindClickListener(viewHolder, position, 1);
                } else {
                    imageView.setImageResource(R.drawable.main_sounds_font_selected_no);
                    viewHolder.layoutView.setBackground(ContextCompat.getDrawable(context, R.drawable.setting_page_layout_item_unselected_purple_bg));
                    bindClickListener(viewHolder, position, 0);
                }
            } else {
                // Otherwise a theme package is saved, and only row 5, the theme's own sound, is
                // checked.
                if (position == 5) {
                    imageView.setImageResource(R.drawable.main_sounds_font_selected);
                    viewHolder.layoutView.setBackground(ContextCompat.getDrawable(context, R.drawable.setting_page_layout_item_selected_purple_bg));
                    bindClickListener(viewHolder, position, 1);
                } else {
                    imageView.setImageResource(R.drawable.main_sounds_font_selected_no);
                    viewHolder.layoutView.setBackground(ContextCompat.getDrawable(context, R.drawable.setting_page_layout_item_unselected_purple_bg));
                    bindClickListener(viewHolder, position, 0);
                }
            }
        }

        /**
         * A new listener is set on every bind, so recycled views always carry the current row and
         * action.
         */
        private void bindClickListener(SoundViewHolder viewHolder, int position, int action) {
            viewHolder.layoutView.setOnClickListener(new SoundItemClickListener(this, action, position));
        }

        @Override
        public final int getItemCount() {
            return names.size();
        }
    }

    /**
     * Saves the style and package and then redraws the grid so the check mark moves; the adapter
     * must already exist.
     */
    final void selectSound(String soundStyle, String packageName) {

        com.bramerix.android.keyboard.utils.AppPreferences.setSoundStyle(soundStyle);
        com.bramerix.android.keyboard.utils.AppPreferences.setSoundPackage(packageName);

        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pool is released before its field is cleared so its native resources are freed.
        if (this.soundPool != null) {
            this.soundPool.release();
        }
        this.soundPool = null;
        this.adapter = null;
        this.themeList = null;
    }

    /**
     * Holds the four views of one tile, looked up once when the view is created.
     */
    static final class SoundViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView iconView;
        ImageView checkView;
        LinearLayout layoutView;

        SoundViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.item_name);
            this.iconView = (ImageView) itemView.findViewById(R.id.item_sound_icon);
            this.checkView = (ImageView) itemView.findViewById(R.id.item_checkbox);
            this.layoutView = (LinearLayout) itemView.findViewById(R.id.item_linear_layout_view);
        }
    }
}
