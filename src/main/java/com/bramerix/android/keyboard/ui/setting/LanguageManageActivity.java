/*
 * Lets the user manage keyboard languages in a two-group expandable list. The first group holds
 * installed languages, and a tap toggles whether each is enabled. The second group holds every
 * other subtype locale this IME declares, and a tap installs it. onCreate builds allLanguages from
 * the IME's subtypes and derives installedLanguages and enabledLanguages from per-locale boolean
 * flags in the default SharedPreferences. It then removes the installed entries from allLanguages,
 * so each locale sits in one group. Taps change the in-memory collections and write the flags at
 * once, and onPause turns the enabled installed languages, each with its layout, into the
 * current-subtypes string kept by Settings.
 */
package com.bramerix.android.keyboard.ui.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.inputmethod.latin.RichInputMethodManager;
import com.android.inputmethod.latin.RichInputMethodSubtype;
import com.android.inputmethod.latin.settings.Settings;
import com.android.inputmethod.latin.utils.AdditionalSubtypeUtils;
import com.android.inputmethod.latin.utils.SubtypeLocaleUtils;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.ui.GuideGuardActivity;
import com.bramerix.android.keyboard.utils.DictionaryUtils;
import com.bramerix.android.keyboard.utils.LanguageLoader;
import com.bramerix.android.keyboard.utils.DisplayUtils;
import com.bramerix.android.keyboard.view.StatusBarPaddingHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LanguageManageActivity extends GuideGuardActivity implements View.OnClickListener,
        ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {
    /**
     * Preferences from the application context, used for the current-subtypes string that Settings
     * reads and writes.
     */
    SharedPreferences preferences;
    /**
     * Subtype locales not yet installed, shown as group 1; it holds every declared locale until
     * onCreate removes the installed ones.
     */
    final List<LanguageItemHolder> allLanguages = new ArrayList<>();
    /**
     * Locales whose language_enabled_ flag is true; onChildClick never lets it drop below one
     * entry once it has one.
     */
    private final Set<CharSequence> enabledLanguages = new HashSet<>();
    /**
     * Installed languages shown as group 0: those found at start in allLanguages order, then newly
     * installed ones appended.
     */
    final List<LanguageItemHolder> installedLanguages = new ArrayList<>();

    LanguageItemAdapter adapter;
    /**
     * Default preferences taken from the activity; holds the language_init_state,
     * language_installed_ and language_enabled_ keys.
     */
    private SharedPreferences languagePrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.keyboard_setting_language_layout);


        // On API 21+ the window draws behind a transparent status bar, with content laid out as if
        // full screen.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // On API 19+ the status bar is translucent, so the spacer view v_for442 is sized to the
        // status bar height to keep content below it.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View v = findViewById(R.id.v_for442);
            v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getStatusBarHeight(this)));
        }
        final View root = findViewById(android.R.id.content);
        new StatusBarPaddingHelper(root);

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplication());
        TextView tv_label = (TextView)findViewById(R.id.tv_label);
        tv_label.setText(getString(R.string.vivi_languages));
        ExpandableListView listView = (ExpandableListView) findViewById(R.id.language_manage_list);

        languagePrefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Order matters: allLanguages must be full before getInstalledLanguages and
        // getEnabledLanguages, which only look at locales in it. The removeAll comes last, so
        // enabled flags are still read for installed locales.
        allLanguages.clear();
        allLanguages.addAll(getAllLanguages());

        installedLanguages.clear();
        installedLanguages.addAll(getInstalledLanguages());

        enabledLanguages.clear();
        enabledLanguages.addAll(getEnabledLanguages());
        // removeAll matches by LanguageItemHolder.equals (locale and display name), leaving only
        // not-installed locales for group 1.
        allLanguages.removeAll(installedLanguages);

        adapter = new LanguageItemAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnGroupClickListener(this);
        listView.setOnChildClickListener(this);
        // Both groups start expanded; onGroupClick consumes group taps, so they stay open.
        listView.expandGroup(0);
        listView.expandGroup(1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each enabled installed language becomes an ASCII/emoji-capable additional subtype with
        // its layout in lower case; e.g. a holder with layout "QWERTZ" gives "qwertz". A holder
        // without a layout gets "qwerty" written back into it first.
        List<InputMethodSubtype> enabledSubtypes = new ArrayList<>();
        for (int i = 0; i < installedLanguages.size(); i++) {
            LanguageItemHolder holder = installedLanguages.get(i);
            if (enabledLanguages.contains(holder.locale)) {
                if (TextUtils.isEmpty(holder.layout)) {
                    holder.layout = "qwerty";
                }
                enabledSubtypes.add(AdditionalSubtypeUtils.createAsciiEmojiCapableAdditionalSubtype(holder.locale, holder.layout.toLowerCase()));
            }

        }
        // With no enabled language nothing is written and the stored subtypes stay; otherwise the
        // serialized string is written only when it differs from the stored one.
        if (enabledSubtypes.size() > 0) {
            InputMethodSubtype[] subtypesArray = new InputMethodSubtype[enabledSubtypes.size()];
            for (int i = 0; i < enabledSubtypes.size(); i++) {
                subtypesArray[i] = enabledSubtypes.get(i);
            }
            String updatedSubtypeString = AdditionalSubtypeUtils.createPrefSubtypes(subtypesArray);
            String currentSubtypes = Settings.readCurrentSubtypes(preferences, getResources());
            if (!updatedSubtypeString.equals(currentSubtypes)) {
                Settings.writeCurrentSubtypes(preferences, updatedSubtypeString);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the languages cache kept by DictionaryUtils when the screen is destroyed.
        DictionaryUtils.clearLanguagesCache();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        // Returning true marks the group click as handled, so ExpandableListView skips its default
        // collapse and expand.
        return true;
    }


    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        // Group 0 toggles the enabled flag both in enabledLanguages and in preferences.
        if (groupPosition == 0) {
            LanguageItemHolder item = installedLanguages.get(childPosition);
            if (!enabledLanguages.contains(installedLanguages.get(childPosition).locale)) {
                enabledLanguages.add(item.locale);
                setLanguageEnabled(item.locale, true);
            } else {
                // the last enabled language cannot be disabled
                if (enabledLanguages.size() == 1) {

                } else {
                    enabledLanguages.remove(item.locale);
                    setLanguageEnabled(item.locale, false);
                }
            }
        } else {
            // Group 1 installs: the holder moves to the end of group 0, is enabled, and both flags
            // are persisted, with a dictionary download started for the locale.
            LanguageItemHolder item = allLanguages.get(childPosition);
            if (DictionaryUtils.hasEffectiveDictionary(this.getApplicationContext(), item.locale)) {
                if (!DictionaryUtils.isDictionaryDownloaded(this.getApplicationContext(), item.locale)) {
                    DictionaryUtils.startDownloadService(this.getApplicationContext(), item.locale);
                }
            }
            DictionaryUtils.startDownloadService(this.getApplicationContext(), item.locale);


            // remove matches by equals, so the holder leaves group 1 before it is appended to
            // installedLanguages.
            allLanguages.remove(item);
            installedLanguages.add(item);

            enabledLanguages.add(item.locale);
            setLanguageInstalled(item.locale);
            setLanguageEnabled(item.locale, true);
        }

        adapter.notifyDataSetChanged();

        return true;
    }

    private List<LanguageItemHolder> getInstalledLanguages() {
        // Layouts per locale come from the stored current-subtypes string, and the result keeps
        // allLanguages order.
        Map<String, String> languageSubtypes = AdditionalSubtypeUtils.getLayoutMap(Settings.readCurrentSubtypes(preferences, getResources()));
        final List<LanguageItemHolder> languageItemHolders = new ArrayList<>();
        // First run only: language_init_state defaults to 1 and is set to 0 here. The locale of
        // the IME's current subtype is then marked installed and enabled, with a download started
        // if it has a dictionary not yet downloaded. apply updates the in-memory preferences at
        // once, so the loop below already sees this locale as installed.
        if (languagePrefs.getInt("language_init_state", 1) == 1) {
            RichInputMethodSubtype currectSubtype = RichInputMethodManager.getInstance().getCurrentSubtype();
            SharedPreferences.Editor editorPrefs = languagePrefs.edit();
            editorPrefs.putInt("language_init_state", 0);
            android.support.v4.content.SharedPreferencesCompat.EditorCompat.getInstance();
            android.support.v4.content.SharedPreferencesCompat.EditorCompat.getInstance().apply(editorPrefs);
            setLanguageInstalled(currectSubtype.getLocale().toString());
            setLanguageEnabled(currectSubtype.getLocale().toString(), true);
            boolean bllocalEffect = DictionaryUtils.hasEffectiveDictionary(this.getApplicationContext(), currectSubtype.getLocale().toString());
            boolean bIsDownLoaded = DictionaryUtils.isDictionaryDownloaded(this.getApplicationContext(), currectSubtype.getLocale().toString());
            if (bllocalEffect && !bIsDownLoaded) {
                DictionaryUtils.startDownloadService(this.getApplicationContext(), currectSubtype.getLocale().toString());
            }
        }
        for (LanguageItemHolder langItem : allLanguages) {
            String language = langItem.locale;
            final boolean installed = languagePrefs.getBoolean("language_installed_" + language, false);
            if (!languageItemHolders.contains(language) && installed && !enabledLanguages.contains(language)) {
                // The stored layout wins and is upper-cased; with none stored the holder's first
                // layout is used, and with neither the holder keeps its constructor default.
                String layout = languageSubtypes.get(language);
                if (TextUtils.isEmpty(layout) && langItem.layouts.size() > 0) {
                    layout = langItem.layouts.get(0);
                }
                if (!TextUtils.isEmpty(layout)) {
                    langItem.layout = layout.toUpperCase();
                }
                languageItemHolders.add(langItem);
            }
        }
        // Read-only wrapper; onCreate copies the contents into the mutable field.
        return Collections.unmodifiableList(languageItemHolders);
    }

    /**
     * A locale with no language_enabled_ key counts as disabled.
     */
    private Set<CharSequence> getEnabledLanguages() {
        Set<CharSequence> result = new HashSet<>();
        for (LanguageItemHolder langItem : allLanguages) {
            String language = langItem.locale;
            final boolean enabled = languagePrefs.getBoolean("language_enabled_" + language, false);
            if (enabled) {
                result.add(langItem.locale);
            }
        }
        return Collections.unmodifiableSet(result);
    }

    /**
     * One holder per distinct locale and display-name pair among this IME's subtypes, in subtype
     * order, so several subtypes of one locale collapse to the first. onCreate calls this first,
     * so RichInputMethodManager is initialised before getInstalledLanguages asks it for the
     * current subtype.
     */
    private List<LanguageItemHolder> getAllLanguages() {
        List<LanguageItemHolder> languageList = new ArrayList<>();
        Context mContext = this.getApplicationContext();
        RichInputMethodManager.init(mContext);
        InputMethodInfo imi = RichInputMethodManager.getInstance().getInputMethodInfoOfThisIme();
        final int count = imi.getSubtypeCount();
        for (int i = 0; i < count; i++) {
            LanguageItemHolder holder = new LanguageItemHolder(getApplicationContext(), imi.getSubtypeAt(i));
            if (!languageList.contains(holder)) {
                languageList.add(holder);
            }
        }
        return Collections.unmodifiableList(languageList);
    }


    /**
     * This class only ever writes the installed flag as true.
     */
    private void setLanguageInstalled(CharSequence language) {
        SharedPreferences.Editor editor = languagePrefs.edit();
        editor.putBoolean("language_installed_" + language, true);
        android.support.v4.content.SharedPreferencesCompat.EditorCompat.getInstance();
        android.support.v4.content.SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    /**
     * apply writes the flag to disk asynchronously, but later reads in this process see it
     * immediately.
     */
    private void setLanguageEnabled(CharSequence language, boolean enabled) {
        SharedPreferences.Editor editor = languagePrefs.edit();
        editor.putBoolean("language_enabled_" + language, enabled);
        android.support.v4.content.SharedPreferencesCompat.EditorCompat.getInstance();
        android.support.v4.content.SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    // Shows the keyboard layout chooser for an installed language, preselecting its current layout.
    static void showLayoutDialog(LanguageManageActivity activity, int position) {
        // position indexes installedLanguages, so it is only meaningful for group-0 rows.
        LanguageItemHolder item = activity.installedLanguages.get(position);
        if (item != null) {
            LanguageLoader.LayoutChoice choice = new LanguageLoader.LayoutChoice(item.layouts, position);
            Map<String, String> layoutMap = AdditionalSubtypeUtils.getLayoutMap(Settings.readCurrentSubtypes(activity.preferences,
                    activity.getResources()));
            // Preselection order: the holder's own selectedIndex if set, otherwise the stored
            // layout upper-cased and compared with each entry of layouts, the last equal entry
            // winning. With no stored layout, index 0 is chosen; if nothing equals, LayoutChoice
            // keeps its own value.
            if (item.selectedIndex != -1) {
                choice.selectedIndex = item.selectedIndex;
            } else {
                String layout = layoutMap.get(item.locale);
                if (TextUtils.isEmpty(layout)) {
                    choice.selectedIndex = 0;
                } else {
                    String upperLayout = layout.toUpperCase();
                    for (int i = 0; i < choice.layouts.size(); i++) {
                        if (upperLayout.equals(choice.layouts.get(i))) {
                            choice.selectedIndex = i;
                        }
                    }
                }
            }
            LayoutSelectListener listener = new LayoutSelectListener(activity, item);
            View view = View.inflate(activity, R.layout.dialog_languages_layout, null);
            ListView listView = (ListView) view.findViewById(R.id.list);
            LanguageLoader.LayoutListAdapter listAdapter = new LanguageLoader.LayoutListAdapter(activity, choice);
            listView.setAdapter(listAdapter);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(view);
            builder.setTitle("Layout");
            // show() returns the displayed dialog, which the list adapter keeps together with the
            // listener assigned next.
            listAdapter.dialog = builder.show();
            listAdapter.listener = listener;
        }
    }

    /**
     * Group 0 reads installedLanguages and group 1 reads allLanguages directly, with no copies, so
     * the activity must call notifyDataSetChanged after changing them.
     */
    final class LanguageItemAdapter extends BaseExpandableListAdapter {
        private Context context;
        final LanguageManageActivity activity = LanguageManageActivity.this;

        public LanguageItemAdapter(Context context) {
            this.context = context;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return getItemText(groupPosition, childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Child ids are only the position within the group.
            return childPosition;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder holder;
            // The ChildViewHolder stored as the row's tag saves findViewById lookups when a row
            // view is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.language_child_layout, null);
                holder = new ChildViewHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.language_name);
                holder.displayNameText = (TextView) convertView.findViewById(R.id.language_display_name);
                holder.checkIcon = (ImageView) convertView.findViewById(R.id.language_check);
                holder.descText = (TextView) convertView.findViewById(R.id.language_desc);
                holder.divider = convertView.findViewById(R.id.item_divider_line);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }

            String text = getItemText(groupPosition, childPosition).toString();
            holder.nameText.setText(text);
            // For installed rows, the check icon and the layout label's colour and icon show
            // whether the locale is enabled. The label shows only when a layout is set, and then
            // gets a LanguageItemClickListener for that row.
            if (groupPosition == 0) {
                boolean enabled = enabledLanguages.contains(installedLanguages.get(childPosition).locale);
                holder.checkIcon.setImageResource(enabled ? R.drawable.main_sounds_font_selected : R.drawable.main_sounds_font_selected_no);
                if (TextUtils.isEmpty(installedLanguages.get(childPosition).layout)) {
                    holder.descText.setVisibility(View.INVISIBLE);
                }
                else {
                    holder.descText.setVisibility(View.VISIBLE);
                    holder.descText.setText(installedLanguages.get(childPosition).layout);
                    holder.descText.setOnClickListener(new LanguageItemClickListener(this, childPosition));
                }
                if (enabled) {
                    holder.descText.setTextColor(ContextCompat.getColor(context, R.color.setting_subtitle_color));
                    holder.descText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_language_type), null, null, null);
                } else {
                    holder.descText.setTextColor(ContextCompat.getColor(context, R.color.setting_subtitle_enabled_color));
                    holder.descText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_language_type_disabled), null, null, null);
                }
                holder.displayNameText.setText(installedLanguages.get(childPosition).displayName);
            }
            else {
                // Not-installed rows always show the unselected icon and hide the layout label.
                holder.checkIcon.setImageResource(R.drawable.choose_emoji_unselected);
                holder.displayNameText.setText(allLanguages.get(childPosition).displayName);
                holder.descText.setVisibility(View.INVISIBLE);
                holder.descText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_language_type_disabled), null, null, null);
            }
            // The divider is hidden under the last row of each group.
            if (isLastChild) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            if (groupPosition == 0) {
                return installedLanguages.size();
            } else {
                return allLanguages.size();
            }
        }

        /**
         * Row titles are display names trimmed of surrounding whitespace.
         */
        private CharSequence getItemText(int groupPosition, int childPosition) {
            if (groupPosition == 0) {
                return installedLanguages.get(childPosition).displayName.trim();
            }
            else {
                return allLanguages.get(childPosition).displayName.trim();
            }
        }

        private static CharSequence getGroupTitle(int groupPosition) {
            if (groupPosition == 0) {
                return "Installed Languages";
            } else {
                return "All Languages";
            }
        }

        @Override
        public Object getGroup(int groupPosition) {
            return getGroupTitle(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return 2;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(final int groupPosition, final boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            TextView textView;
            // Group views keep their TextView in the tag to skip the lookup on reuse.
            if (convertView != null) {
                textView = (TextView) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.language_group_layout, null);
                textView = (TextView) convertView.findViewById(R.id.group_text);
                convertView.setTag(textView);
            }
            String text = getGroupTitle(groupPosition).toString();
            textView.setText(text);
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * One subtype locale with its system-locale display name and the layout names DictionaryUtils
     * returns for it. layout is the active layout, and selectedIndex of -1 means none has been
     * picked in the layout dialog.
     */
    static final class LanguageItemHolder {
        Context context;
        String locale;
        String displayName;
        String layout;
        List<String> layouts;
        int selectedIndex = -1;
        int status;
        String description;

        LanguageItemHolder(Context context, InputMethodSubtype subtype) {

            this.context = context;
            this.locale = subtype.getLocale();
            this.displayName = SubtypeLocaleUtils.getSubtypeLocaleDisplayNameInSystemLocale(locale);
            this.layouts = DictionaryUtils.getKeyboardLayoutNames(context, locale);
            // With null or empty layouts the holder keeps layout null, which onPause later
            // replaces with "qwerty".
            if ((layouts != null) && (layouts.size() > 0)) {
                layout = layouts.get(0);
            }

        }

        /**
         * Holders are equal when locale and display name both match; this drives the duplicate
         * check in getAllLanguages and the list remove, removeAll and contains calls.
         */
        @Override
        public final boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof LanguageItemHolder) {
                LanguageItemHolder other = (LanguageItemHolder) o;
                return locale.equals(other.locale) && displayName.equals(other.displayName);
            }
            return false;
        }
    }

    /**
     * Child-row views cached as the row's tag.
     */
    private static final class ChildViewHolder {
        TextView nameText;
        TextView displayNameText;
        ImageView checkIcon;
        TextView descText;
        View divider;
    }
}
