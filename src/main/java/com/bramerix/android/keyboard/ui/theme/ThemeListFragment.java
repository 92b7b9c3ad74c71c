/*
 * Lists keyboard themes in a two-column grid, fed page by page from a remote JSON endpoint, and
 * lets the user preview, download or apply one. Becoming visible resets to page 1 and calls
 * loadThemes, which runs a ThemePageFetcher on a new thread. Its OkHttp callback posts results
 * through the shared handler back to showThemes on the main thread, and shows cached local JSON
 * when page 1 fails. The page field is shared with those helpers, which advance it for the next
 * page and roll it back on failure or an empty page. Downloads go through DownloadService, and its
 * local broadcast drives the download dialog's success animation.
 */
package com.bramerix.android.keyboard.ui.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bramerix.android.keyboard.AnyApplication;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.listener.PauseOnFlingListener;
import com.bramerix.android.keyboard.listener.LayoutActionListener;
import com.bramerix.android.keyboard.listener.OnThemeSelectedListener;
import com.bramerix.android.keyboard.theme.ThemeCategory;
import com.bramerix.android.keyboard.ui.KeyboardMainActivity;
import com.bramerix.android.keyboard.theme.ThemeInfo;
import com.bramerix.android.keyboard.service.DownloadService;
import com.bramerix.android.keyboard.ui.LazyFragment;
import com.bramerix.android.keyboard.utils.AdFrameHolder;
import com.bramerix.android.keyboard.utils.DisplayUtils;
import com.bramerix.android.keyboard.utils.ImageLoadListeners;
import com.bramerix.android.keyboard.utils.SheetArrayClearListener;
import com.bramerix.android.keyboard.utils.StringUtils;
import com.bramerix.android.keyboard.utils.ThemeCancelClickListener;
import com.bramerix.android.keyboard.utils.ThemeDownloadClickListener;
import com.bramerix.android.keyboard.view.refresh.RefreshHeaderView;
import com.bramerix.android.keyboard.view.loading.MetroLoadingView;
import com.bramerix.android.keyboard.view.xrecyclerview.XRecyclerViewFix;
import com.bramerix.android.keyboard.ad.AdCallback;
import com.bramerix.android.keyboard.ad.AdLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;

public class ThemeListFragment extends LazyFragment implements OnThemeSelectedListener {
    static final String TAG = "t";
    /**
     * Created lazily in initViews and used to register and unregister DownloadResultReceiver.
     */
    LocalBroadcastManager localBroadcastManager;
    SmartRefreshLayout refreshLayout;
    MetroLoadingView loadingView;
    /**
     * The host activity, cast in initViews; it must implement LayoutActionListener or the cast
     * throws ClassCastException.
     */
    LayoutActionListener listener;

    /**
     * Last page requested, starting at 1. ThemeLoadMoreListener increments it, and
     * ThemePageCallback decrements it when a later page fails or returns an empty array.
     */
    int page;

    private XRecyclerViewFix recyclerView;
    ThemeListAdapter adapter;
    private DownloadResultReceiver downloadReceiver;
    private ThemeDownloadDialog downloadDialog;

    /**
     * Main-thread handler that network callbacks post their UI work to; onDestroyView clears its
     * queue.
     */
    Handler handler = new Handler();

    /**
     * Rows that showThemes rebuilds for page 1, while later pages and the navigation header go
     * straight into adapter.items.
     */
    ArrayList<ThemeCategory> items = new ArrayList<>();

    @Override
    protected final void initViews() {
        if (localBroadcastManager == null) {
            localBroadcastManager = LocalBroadcastManager.getInstance(
                    AnyApplication.getInstance());
        }
        listener = (LayoutActionListener) getActivity();

        recyclerView = rootView.findViewById(R.id.recycler_view);
        refreshLayout = rootView.findViewById(R.id.smart_refresh);
        refreshLayout.setRefreshHeader(new RefreshHeaderView(getContext()));

        Drawable closeDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_keyboard_main_typing_close);
        final int colorCloseIcon = ContextCompat.getColor(getActivity(), R.color.keyboard_main_edit_close_dark_color);
        closeDrawable.setColorFilter(colorCloseIcon, PorterDuff.Mode.SRC_IN);

        RequestManager glide = Glide.with(getContext());
        recyclerView.addOnScrollListener(new PauseOnFlingListener(glide));

        // The recycler's own pull-to-refresh and load-more are off. Paging is driven by the
        // SmartRefreshLayout listener set below, which loads the next page.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        adapter = new ThemeListAdapter(getActivity(), glide, false, 1000L);
        // Routes taps on grid items to onThemeSelected.
        adapter.clickListener = this;
        adapter.setItems(items);
        refreshLayout.setOnRefreshListener(new ThemeLoadMoreListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // This scroll listener only hides the search input and dims floating icons; it fetches
        // nothing.
        recyclerView.addOnScrollListener(new ThemeListScrollListener(this));

        // The span lookup reads the adapter's view types, so it is set once the adapter exists.
        layoutManager.setSpanSizeLookup(new ThemeListSpanSizeLookup(this));
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.vivi_fragment_theme;
    }

    @Override
    public final void onInfoSelected(ThemeInfo info, boolean flag) {}

    @Override
    public final void onThemeSelected(final ThemeModel themeModel, boolean download) {
        // A plain tap (download false) opens a preview sheet. The other path opens the theme if
        // its image file is already on disk and otherwise downloads it.
        if (!download) {
            FragmentActivity activity = getActivity();
            ThemeDownloadCallback downloadCallback = new ThemeDownloadCallback(
                    this, themeModel);

            // A one-element array, so the dismiss listener set below holds the same slot the ad
            // holder is stored in after the sheet is shown.
            AdCallback[] adCallbacks = new AdCallback[1];
            BottomSheetDialog dialog = new BottomSheetDialog(activity);
            View view = LayoutInflater.from(AnyApplication.getInstance()).inflate(R.layout.keyboard_theme_detail, null);
            TextView downloadForFree = view.findViewById(R.id.download_for_free);
            ImageView ivBackground = view.findViewById(R.id.iv_preview);
            ProgressBar pbLoading = view.findViewById(R.id.loading_progress);
            RelativeLayout rlAd = view.findViewById(R.id.rl_ad);
            ViewGroup.LayoutParams layoutParams = ivBackground.getLayoutParams();
            // The preview fills the screen width at a 3:2 ratio; for example, 1080 px wide gives
            // 1080 × 2 / 3 = 720 px high.
            layoutParams.width = DisplayUtils.getScreenWidth(AnyApplication.getInstance());
            layoutParams.height = DisplayUtils.getScreenWidth(AnyApplication.getInstance()) * 2 / 3;
            ivBackground.setLayoutParams(layoutParams);
            // Uses the downloaded theme file as the preview source when it exists, otherwise the
            // remote big_image.
            File themeFile = ThemeFiles.findThemeFile(themeModel.theme_id);
            String imagePath = themeModel.big_image;
            if (themeFile.exists()) {
                imagePath = themeFile.getPath();
            }
            RequestBuilder<Drawable> requestBuilder = Glide.with(activity)
                    .load(imagePath)
                    .apply(new RequestOptions()
                            .placeholder(new ColorDrawable(0xffdedede))
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .transition(DrawableTransitionOptions.withCrossFade());
            requestBuilder.listener(new ImageLoadListeners.HideProgressListener(pbLoading))
                    .into(ivBackground);

            // The button label depends on whether the theme image is already on disk: apply when
            // it is, download otherwise. Each case gets its own click listener, which also
            // receives the sheet.
            File imageFile = ThemeFiles.getImageFile(themeModel.theme_id);
            if (imageFile.exists()) {
                downloadForFree.setText(AnyApplication.getInstance().getResources().getString(R.string.keyboard_theme_detail_button_apply));
                downloadForFree.setOnClickListener(new ThemeDownloadClickListener(downloadCallback, themeModel, dialog));
            } else {
                downloadForFree.setText(AnyApplication.getInstance().getResources().getString(R.string.keyboard_theme_detail_button_download));
                downloadForFree.setOnClickListener(new ThemeCancelClickListener(downloadCallback, themeModel, dialog));
            }
            dialog.setContentView(view);
            dialog.show();
            ArrayList<String> adCodes = new ArrayList<>();
            adCodes.add("admob");
            adCodes.add("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            // The AdFrameHolder wrapping rlAd is the loader's callback, and the dismiss listener
            // receives the same array.
            adCallbacks[0] = new AdFrameHolder(rlAd);
            new AdLoader(adCallbacks[0], activity, adCodes);
            dialog.setOnDismissListener(new SheetArrayClearListener(adCallbacks));
            listener.hideSearchInput();
        } else {
            boolean imageExists = ThemeFiles.getImageFile(themeModel.theme_id).exists();
            if (imageExists) {
                openTheme(themeModel);
            } else {
                downloadTheme(themeModel);
            }
        }
    }

    /**
     * Starts downloading the given theme on behalf of the fragment.
     */
    static void startDownload(ThemeListFragment fragment, ThemeModel themeModel) {
        fragment.downloadTheme(themeModel);
    }

    /**
     * Does nothing when the theme has no download URL. The receiver is registered on the first
     * download only and stays registered until onDestroy, so later downloads reuse it.
     */
    private void downloadTheme(ThemeModel themeModel) {
        if (themeModel.download_url != null) {
            if (downloadReceiver == null) {
                downloadReceiver = new DownloadResultReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.bramerix.android.keyboard.service.THEME_SERVICE");
                localBroadcastManager.registerReceiver(downloadReceiver, intentFilter);
            }

            // DownloadResultReceiver reads the same theme_model key back from the broadcast to
            // match it against the dialog.
            Intent intent = new Intent(getActivity(), DownloadService.class);
            intent.putExtra("theme_model", themeModel);
            try {
                getActivity().startService(intent);

                // The dialog is created only after startService returns, so a failed start shows
                // no dialog. downloadDialog holds the most recent one, the only one the receiver
                // can complete.
                downloadDialog = new ThemeDownloadDialog(
                        getActivity(), themeModel, new ThemeActionCallback(this, themeModel));
                downloadDialog.show();

            } catch (Exception e) {
                e.printStackTrace();
                String msg = "Download theme failed: theme_id=" + themeModel.theme_id;
                try { Crashlytics.log(msg); } catch (Exception ignored) {}
                try { Crashlytics.logException(e); } catch (Exception ignored) {}
            }
        }
    }

    /**
     * Launches the main activity with the theme id and a flag to show the keyboard; any Throwable
     * from starting it is only printed.
     */
    final void openTheme(ThemeModel themeModel) {
        try {
            Intent intent = new Intent(getActivity(), KeyboardMainActivity.class);
            intent.putExtra("theme_id", themeModel.theme_id);
            intent.putExtra("show_keyboard", true);
            startActivity(intent);
        } catch (Throwable thr) {
            thr.printStackTrace();
        }
    }

    /**
     * Parses a JSON array of themes into list items; page 1 replaces the list,
     * later pages append the featured themes.
     */
    static void showThemes(ThemeListFragment fragment, String json, int page) {
        // A detached fragment has no activity and getString would throw, so nothing is shown or
        // refreshed in that case.
        if (fragment.getActivity() == null) {
            return;
        }

        StringUtils.getInstance();
        // Empty or null input skips parsing but still reaches the final notifyDataSetChanged.
        if (StringUtils.isNotEmpty(json)) {
            try {
                // Rows are collected first and applied only after the whole array parses, so a bad
                // element aborts without touching the displayed rows.
                JSONArray array = new JSONArray(json);
                final ArrayList<ThemeCategory> feature = new ArrayList<>();
                final ArrayList<ThemeCategory> newest = new ArrayList<>();
                final ArrayList<ThemeModel> naviItems = new ArrayList<>();
                // Example: types [0, 1, 1, 5] on page 1 give a newest title, one level-3 group
                // holding the type-0 item, a feature title, and the two type-1 items as level-4
                // rows. A level-1 header holding the type-5 theme then goes in at index 0, six
                // rows in all.
                for (int i = 0; i < array.length(); i++) {

                    final ThemeModel themeModel = new Gson().fromJson(array.get(i).toString(), ThemeModel.class);
                    // theme_id is a fixed prefix plus the numeric id. ThemeFiles lookups and the
                    // download receiver both match on this value.
                    themeModel.theme_id = "4b79eb32-b271-46eb-9218-451fbc" + themeModel.id;

                    ThemeCategory cat = new ThemeCategory();
                    cat.current = themeModel;
                    // Type 0 goes to newest, type 1 to featured, and any other type to the
                    // navigation header, which keeps only the first four.
                    if (themeModel.type == 0) {
                        cat.level = 4;
                        newest.add(cat);
                    } else if (themeModel.type == 1) {
                        cat.level = 4;
                        feature.add(cat);
                    } else {
                        if (naviItems.size() < 4) {
                            naviItems.add(themeModel);
                        }
                    }
                }

                if (page == 1) {
                    fragment.items.clear();
                    // first category title
                    ThemeCategory cat = new ThemeCategory();
                    cat.level = 2;
                    cat.title = fragment.getString(R.string.theme_newest);
                    fragment.items.add(cat);
                    // first category themes
                    cat = new ThemeCategory();
                    cat.level = 3;
                    // Newest themes share one level-3 row, while featured themes are added as
                    // separate level-4 rows.
                    cat.children = newest;
                    fragment.items.add(cat);

                    // second category title
                    if (feature.size() != 0) {
                        cat = new ThemeCategory();
                        cat.level = 2;
                        cat.title = fragment.getString(R.string.theme_feature);
                        fragment.items.add(cat);
                        fragment.items.addAll(feature);
                    }
                    fragment.adapter.setItems(fragment.items);
                } else {
                    // Later pages only append featured rows, and their newest entries are dropped.
                    // This lock on adapter.items is shared with the header replacement below.
                    synchronized (fragment.adapter.items) {
                        fragment.adapter.items.addAll(feature);
                    }
                    fragment.adapter.notifyDataSetChanged();
                }

                if (naviItems.size() > 0) {
                    ThemeCategory cat = new ThemeCategory();
                    cat.level = 1;
                    cat.themes = naviItems;
                    synchronized (fragment.adapter.items) {
                        // At most one level-1 header sits at index 0. An existing one is removed
                        // before the new one is inserted, so repeated loads replace it rather than
                        // stack.
                        if (fragment.adapter.items.size() > 0 && fragment.adapter.items.get(0).level == 1) {
                            fragment.adapter.items.remove(0);
                        }
                        fragment.adapter.items.add(0, cat);
                    }
                    fragment.adapter.notifyDataSetChanged();
                }
            } catch (Throwable thr) {
                // malformed theme data is ignored
            }
        }
        // Runs every time, including after a parse failure or empty input.
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    protected final void onVisibilityChanged(boolean visible) {
        if (!visible) {
            return;
        }

        if (!loaded) {
            loaded = true;
        }
        // Each time the fragment becomes visible it restarts at page 1, so showThemes rebuilds the
        // list instead of appending to it.
        page = 1;
        loadThemes(page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Non-null only once a download has been requested.
        if (downloadReceiver != null) {
            localBroadcastManager.unregisterReceiver(downloadReceiver);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skipped while the adapter or its pager is still null.
        if (adapter != null && adapter.pager != null) {
            adapter.pager.startAutoScroll();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adapter != null && adapter.pager != null) {
            adapter.pager.stopAutoScroll();
        }
    }

    public final void loadThemes(int page) {
        // Each call builds a new client with a 10-second connect timeout. The fetcher runs on a
        // fresh thread, and results come back through ThemePageCallback on the fragment handler.
        OkHttpClient client = new OkHttpClient();
        client = client.newBuilder().connectTimeout(10, TimeUnit.SECONDS).build();
        new Thread(new ThemePageFetcher(this, page, client)).start();
    }

    /**
     * 用户下载、接收结果的广播
     */
    final class DownloadResultReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Acts only on a successful result for the theme the current download dialog shows.
            // Broadcasts for other themes, failures and missing extras are ignored.
            if (intent == null) {
                return;
            }
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            final ThemeModel themeModel = (ThemeModel) bundle.getSerializable("theme_model");

            boolean success = bundle.getBoolean("theme_download_result");
            if (success && themeModel != null && downloadDialog != null && themeModel.theme_id.equals(downloadDialog.theme.theme_id)) {
                // Marks the dialog ready before the success animation starts.
                downloadDialog.ready = true;
                downloadDialog.startSuccessAnimation();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending posts from network callbacks so they don't run against a destroyed view.
        handler.removeCallbacksAndMessages(null);
    }
}
