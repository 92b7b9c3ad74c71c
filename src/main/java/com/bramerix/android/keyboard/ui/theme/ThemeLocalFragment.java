/*
 * Shows the themes installed on the device as two groups in a two-column grid, keeps exactly one
 * selected and switches the key sound when a theme is chosen. onCreate fetches the theme factory
 * and onViewCreated builds the grid and adapter. onStart runs after both: it regroups the add-ons,
 * copies the factory's selection into the adapter and expands every non-empty group. Taps reach
 * onThemeSelected because the fragment is the adapter's selection listener; selection and
 * scrolling report to the hosting activity through LayoutActionListener.
 */
package com.bramerix.android.keyboard.ui.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.SharedPreferencesCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bramerix.android.keyboard.AnyApplication;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.addons.AddOnsFactory;
import com.bramerix.android.keyboard.addons.base.AddOn;
import com.bramerix.android.keyboard.listener.LayoutActionListener;
import com.bramerix.android.keyboard.utils.AppPreferences;
import com.bramerix.android.keyboard.utils.StringUtils;
import com.bramerix.android.keyboard.view.adapter.AddOnsAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 本地主题界面
 */
public class ThemeLocalFragment extends Fragment implements AddOnsAdapter.AddOnsSelectionListener {
    private static final String TAG = "f";
    ThemeAdapter adapter;
    private List<ThemeCategory> categories = new ArrayList<>();
    /**
     * defaultItems and downloadedItems are handed to ThemeCategory by reference, so they are the
     * very lists the adapter shows and the theme menu edits.
     */
    private final List<AddOn> defaultItems = new ArrayList<>();
    private final List<AddOn> downloadedItems = new ArrayList<>();
    private final Set<CharSequence> selectedIds = new HashSet<>();
    private AddOnsFactory<AddOn> factory;
    /**
     * The hosting activity, cast in onViewCreated; that cast throws if the activity does not
     * implement LayoutActionListener.
     */
    LayoutActionListener listener;

    @Override
    public void onThemeSelected(Object item) {
        AddOn selectedItem = ((AddOn) item);
        boolean on = this.selectedIds.contains(selectedItem.id);
        // onReset is reported even when the tapped theme is already selected, and only in that
        // case does the method stop here.
        this.listener.onReset();
        if (on) {
            return;
        }

        // Selection is single: the set is emptied before the new id goes in, and then the factory
        // and the adapter are told of the change.
        this.selectedIds.clear();
        this.selectedIds.add(selectedItem.id);
        this.factory.selectAddOn(selectedItem.id);
        this.adapter.updateSelection(this.selectedIds);
        if (getActivity() == null) {
            return;
        }

        // 更新键盘按键音
        Context packageContext = selectedItem.getPackageContext();
        String packageName = selectedItem.packageName;

        // A theme package can name a sound through its keyboard_theme_sound_name string. When that
        // name is non-empty, sound is switched on and the sound package becomes the theme's
        // package.
        int resId = packageContext.getResources().getIdentifier("keyboard_theme_sound_name", "string", packageName);
        if (resId != 0) {
            StringUtils.getInstance();
            String soundName = packageContext.getString(resId);
            if (StringUtils.isNotEmpty(soundName)) {
                SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                pref.putBoolean(getString(R.string.settings_key_sound_on), true);
                SharedPreferencesCompat.EditorCompat.getInstance().apply(pref);
                AppPreferences.setSoundPackage(packageName);
                return;
            }
        }
        // Without a usable sound name, the sound package falls back to this app's own package.
        AppPreferences.setSoundPackage(getActivity().getPackageName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.factory = AnyApplication.getThemeManager(this.getContext());
        // Single selection depends on the factory being a SingleAddOnsFactory, so any other kind
        // throws at creation.
        if (!(factory instanceof AddOnsFactory.SingleAddOnsFactory)) {
            throw new IllegalStateException("In single-selection state, factor must be SingleAddOnsFactory!");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.theme_local_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listener = (LayoutActionListener) this.getActivity();
        Context ctx = this.getActivity().getApplicationContext();
        final RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(false);
        // Each row has two spans; ThemeSpanSizeLookup decides per view type how many of them a row
        // takes.
        final GridLayoutManager layoutManager = new GridLayoutManager(ctx, 2);
        layoutManager.setSpanSizeLookup(new ThemeSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        // 创建 adapter
        adapter = new ThemeAdapter(this.getActivity());
        adapter.selectionListener = this;
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ThemeScrollListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 获取当前已经安装的主题
        List<AddOn> installedItems = factory.getAllAddOns();
        categories.clear();
        defaultItems.clear();
        downloadedItems.clear();
        Iterator<AddOn> iterator = installedItems.iterator();
        // 重新分类
        while (iterator.hasNext()) {
            AddOn item = iterator.next();
            // Items from this app's package that are not downloaded count as defaults. Everything
            // else counts as downloaded, including downloaded themes from this package.
            if (AnyApplication.getInstance().getPackageName().equals(item.packageName) && !item.isDownloaded()) {
                defaultItems.add(item);
            } else {
                downloadedItems.add(item);
            }
        }
        // 分成两级列表
        if (downloadedItems.size() > 0) {
            // The downloaded group comes first and is added only when non-empty; the default group
            // is always added, so categories is never empty.
            categories.add(new ThemeCategory(getString(R.string.download_themes), downloadedItems));
        }
        categories.add(new ThemeCategory(getString(R.string.default_themes), defaultItems));
        // Update adapter data
        selectedIds.clear();
        selectedIds.addAll(factory.getSelectedIds());
        adapter.updateSelection(selectedIds);
        adapter.categories.clear();
        adapter.categories.addAll(categories);
        adapter.notifyDataSetChanged();
        // 展开所有分组
        for (int i = 0; i < adapter.categories.size(); i++) {
            AddOnsAdapter groupAdapter = adapter;
            AddOnsAdapter.AddOnsGroup group = adapter.getCategory(i);
            // Each non-empty group that is not yet expanded is marked expanded and announced to
            // the adapter. Its header position is its group index, plus the child counts of
            // expanded groups before it, plus one if there is a header view. With 3 downloaded
            // items, 5 defaults and no header view, group 0 sits at 0 and inserts 3 rows from 1;
            // group 1 sits at 1 + 3 = 4 and inserts 5 rows from 5.
            if (group.hasChildren() && !groupAdapter.isExpanded(group)) {
                groupAdapter.expandedGroups.add(group);
                int groupIndex = groupAdapter.getGroupIndex(group);
                Iterator expandedIterator = groupAdapter.expandedGroups.iterator();
                int position = groupIndex;
                while (expandedIterator.hasNext()) {
                    AddOnsAdapter.AddOnsGroup expanded = (AddOnsAdapter.AddOnsGroup) expandedIterator.next();
                    // The group just added is in expandedGroups too, but its own index is not
                    // below groupIndex, so it is never counted.
                    if (groupAdapter.getGroupIndex(expanded) >= 0 && groupAdapter.getGroupIndex(expanded) < groupIndex) {
                        position += expanded.getChildCount();
                    }
                }
                if (groupAdapter.headerView != null) {
                    position++;
                }
                groupAdapter.notifyItemRangeInserted(position + 1, group.getChildCount());
                // The header row is refreshed with the expand payload so that its indicator shows
                // the expanded state.
                groupAdapter.notifyItemChanged(position, AddOnsAdapter.PAYLOAD_EXPAND);
            }
        }
    }
}
