package com.android.inputmethod.latin.settings;

import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AOSP keyboard's (LatinIME) settings sub-screen, which can't be had: a support Fragment
 * that shows the settings of a preference XML and stores them in the default shared preferences.
 * It knows PreferenceCategory (a heading), CheckBoxPreference / SwitchPreference (on/off), an entry with
 * android:fragment (handed to the activity's PreferenceFragment.OnPreferenceStartFragmentCallback) and a
 * plain Preference (shows the text stored under its key, else its summary).
 */
public abstract class SubScreenFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private final List<String[]> entries = new ArrayList<>();
    private final int preferencesResId;
    private SharedPreferences preferences;

    protected SubScreenFragment() {
        this(0);
    }

    protected SubScreenFragment(int preferencesResId) {
        this.preferencesResId = preferencesResId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        if (preferencesResId != 0) {
            addPreferencesFromResource(preferencesResId);
        }
    }

    /** Reads the entries of a preference XML: {element, key, title, summary, fragment, default}. */
    public void addPreferencesFromResource(int preferencesResId) {
        try (XmlResourceParser parser = getResources().getXml(preferencesResId)) {
            AttributeSet attrs = Xml.asAttributeSet(parser);
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG && parser.getDepth() > 1) {
                    entries.add(new String[]{parser.getName(), text(attrs, "key"), text(attrs, "title"),
                            text(attrs, "summary"), text(attrs, "fragment"),
                            String.valueOf(attrs.getAttributeBooleanValue(ANDROID, "defaultValue", false))});
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("bad preference XML " + preferencesResId, e);
        }
    }

    private String text(AttributeSet attrs, String name) {
        int resId = attrs.getAttributeResourceValue(ANDROID, name, 0);
        return resId != 0 ? getString(resId) : attrs.getAttributeValue(ANDROID, name);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        list.setPadding(padding, 0, padding, 0);
        for (String[] entry : entries) {
            list.addView(createRow(entry));
        }
        ScrollView scrollView = new ScrollView(getActivity());
        scrollView.addView(list);
        return scrollView;
    }

    private View createRow(final String[] entry) {
        final String key = entry[1];
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        if (entry[0].endsWith("CheckBoxPreference") || entry[0].endsWith("SwitchPreference")) {
            CheckBox box = new CheckBox(getActivity());
            box.setText(entry[3] == null ? entry[2] : entry[2] + "\n" + entry[3]);
            box.setChecked(preferences.getBoolean(key, Boolean.parseBoolean(entry[5])));
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    preferences.edit().putBoolean(key, checked).apply();
                }
            });
            box.setPadding(0, padding, 0, padding);
            box.setTag(key);
            return box;
        }
        TextView row = new TextView(getActivity());
        row.setPadding(0, padding, 0, padding);
        row.setTag(key);
        if (entry[0].endsWith("PreferenceCategory")) {
            row.setText(entry[2]);
            row.setTypeface(Typeface.DEFAULT_BOLD);
            return row;
        }
        Object stored = key == null ? null : preferences.getAll().get(key);
        String summary = stored instanceof String && !((String) stored).isEmpty() ? (String) stored : entry[3];
        row.setText(summary == null ? entry[2] : entry[2] + "\n" + summary);
        if (entry[4] != null) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startFragment(key, entry[4]);
                }
            });
        }
        return row;
    }

    private void startFragment(String key, String fragment) {
        if (getActivity() instanceof PreferenceFragment.OnPreferenceStartFragmentCallback) {
            Preference preference = new Preference(getActivity());
            preference.setKey(key);
            preference.setFragment(fragment);
            ((PreferenceFragment.OnPreferenceStartFragmentCallback) getActivity()).onPreferenceStartFragment(null, preference);
        }
    }

    /** The row that shows the setting stored under this key, once the page is shown. */
    public View findPreference(CharSequence key) {
        return getView() == null ? null : getView().findViewWithTag(key.toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        preferences.unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
    }
}
