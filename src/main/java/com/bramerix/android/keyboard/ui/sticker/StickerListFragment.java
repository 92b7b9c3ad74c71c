/*
 * Shows the online sticker catalogue as a paged, pull-to-refresh list. Becoming visible resets the
 * page to 1, starts a fetch and loads an ad. A pull asks for the next page. The network callback
 * posts its results to the handler. showStickerList parses the JSON into rows. Ordinary stickers
 * become level 4, an ad row (level 6) goes at index 1, page 1 ends with a footer (level 5), and up
 * to four status-3 stickers form one hot row (level 1) at the top. Clicking a sticker opens its
 * detail screen.
 */
package com.bramerix.android.keyboard.ui.sticker;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.ad.AdCallback;
import com.bramerix.android.keyboard.ad.AdLoader;
import com.bramerix.android.keyboard.listener.PauseOnFlingListener;
import com.bramerix.android.keyboard.listener.LayoutActionListener;
import com.bramerix.android.keyboard.listener.OnStickerSelectedListener;
import com.bramerix.android.keyboard.ui.LazyFragment;
import com.bramerix.android.keyboard.utils.StringUtils;
import com.bramerix.android.keyboard.view.refresh.RefreshHeaderView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;

public class StickerListFragment extends LazyFragment implements OnStickerSelectedListener {
    private static final String TAG = "ap";
    /**
     * The host activity is cast to this interface in initViews, so hosting this fragment elsewhere
     * throws ClassCastException there.
     */
    LayoutActionListener listener;
    Handler handler = new Handler();


    /**
     * Page-1 rows are kept here and replace the adapter's items. Later pages go straight into the
     * adapter and are not added here.
     */
    ArrayList<StickerGroup> stickers = new ArrayList<>();
    SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    StickerAdapter adapter;



    /**
     * Written by the refresh and visibility handlers and moved back by the network callback when a
     * fetch fails or comes back empty.
     */
    int page = 0;




    @Override
    protected final int getLayoutId() {
        return R.layout.vivi_fragment_sticker;
    }

    @Override
    protected final void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smart_refresh);
        refreshLayout.setRefreshHeader(new RefreshHeaderView(getContext()));
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_keyboard_main_typing_close);
        drawable.setColorFilter(ContextCompat.getColor(getActivity(), R.color.keyboard_main_edit_close_dark_color), PorterDuff.Mode.SRC_IN);
        this.listener = (LayoutActionListener) getActivity();



        RequestManager requestManager = Glide.with(this);
        recyclerView.addOnScrollListener(new PauseOnFlingListener(requestManager));
        // The adapter gets the still-empty stickers list, so the list stays blank until the first
        // response arrives.
        adapter = new StickerAdapter(getActivity(), requestManager, 1000L);
        adapter.listener = this;
        adapter.replaceItems(stickers);
        refreshLayout.setOnRefreshListener(new RefreshLoadMoreListener(this));
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new ScrollListener(this));


    }

    @Override
    protected final void onVisibilityChanged(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (!loaded) {
                loaded = true;

            }
            // Every time the fragment becomes visible, paging restarts at 1 and a new ad load
            // begins, not only on first display.
            page = 1;
            loadPage(page);

            ArrayList<String> adConfigArray = new ArrayList<>();
            adConfigArray.add("admob");
            String admobId = "ca-app-pub-0000000000000000/0000000000";
            adConfigArray.add(admobId);
            adListener = new AdLoadListener(this);
            new AdLoader(adListener, getContext(), adConfigArray);

        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // The adapter and its pager are created later than onStart can run, so both are
        // null-checked before auto-scroll is touched.
        if(adapter !=null && adapter.slidesPager != null){
            adapter.slidesPager.startAutoScroll();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(adapter != null && adapter.slidesPager != null){
            adapter.slidesPager.stopAutoScroll();

        }
    }
    AdCallback adListener;




    public final void loadPage(int page) {

        // A new client with a 10-second connect timeout is built for each page. The fetch then
        // runs on a new thread.
        OkHttpClient client = new OkHttpClient();
        client = client.newBuilder().connectTimeout(10, TimeUnit.SECONDS).build();
        StickerFetchTask task = new StickerFetchTask(this, page, client);
        new Thread(task).start();


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears runnables the network callbacks posted, so none of them runs against a destroyed
        // view.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onStickerSelected(StickerModel model) {
        try {
            Intent intent = new Intent(getContext(), StickerDetailActivity.class);
            // StickerModel is Serializable, which lets it travel as an intent extra. Any failure
            // here is swallowed and the search input stays as it was.
            intent.putExtra("model", model);
            getContext().startActivity(intent);
            listener.hideSearchInput();
        } catch (Exception e) {

        }
    }

    /**
     * Accepts a JSON array string for the given page and updates the rows. A detached fragment is
     * ignored. Empty text changes no rows but still refreshes the adapter.
     */
    static void showStickerList(StickerListFragment fragment, String json, int page) {
        if (fragment.getActivity() != null) {
            if (StringUtils.isNotEmpty(json)) {
                try {
                    JSONArray array = new JSONArray(json);
                    ArrayList<StickerGroup> list = new ArrayList<>();
                    ArrayList<StickerModel> hotList = new ArrayList<>();
                    Gson gson = new Gson();
                    for (int i = 0; i < array.length(); i++) {
                        StickerModel model = gson.fromJson(array.get(i).toString(), StickerModel.class);
                        StickerGroup group = new StickerGroup();
                        group.sticker = model;
                        // Status 3 marks a hot sticker. All other statuses become level-4 rows.
                        if (model.getStatus() != 3) {
                            group.level = 4;
                            list.add(group);
                        } else {
                            // The hot row holds at most four stickers, so a fifth status-3 item is
                            // dropped.
                            if (hotList.size() >= 4) {
                                continue;
                            }
                            hotList.add(model);
                        }
                    }
                    // Example: page 1 with stickers A, B, C gives [A, ad, B, C, footer]. With only
                    // A, the size is 1, so no ad row: [A, footer]. Empty data still yields
                    // [footer].
                    if (page == 1) {
                        fragment.stickers.clear();
                        if (list.size() != 0) {
                            fragment.stickers.addAll(list);
                        }
                        if (fragment.stickers.size() > 1) {
                            StickerGroup adRow = new StickerGroup();
                            adRow.level = 6;
                            fragment.stickers.add(1, adRow);
                        }
                        StickerGroup footer = new StickerGroup();
                        footer.level = 5;
                        fragment.stickers.add(footer);
                        fragment.adapter.replaceItems(fragment.stickers);
                    } else {
                        // Later pages put the ad at index 1 of the new batch. A single sticker X
                        // gives [X, ad], and an empty batch gets no ad row.
                        StickerGroup adRow = new StickerGroup();
                        adRow.level = 6;
                        if (!list.isEmpty()) {
                            list.add(1, adRow);
                        }
                        fragment.adapter.appendItems(list);
                    }
                    // The hot row replaces any existing level-1 row at index 0. Each load
                    // therefore leaves one hot row on top instead of stacking them.
                    if (hotList.size() > 0) {
                        StickerGroup hotGroup = new StickerGroup();
                        hotGroup.level = 1;
                        hotGroup.stickers = hotList;
                        StickerAdapter adapter = fragment.adapter;
                        // keep a single hot row at the top of the list
                        synchronized (adapter.items) {
                            if (adapter.items.size() > 0 && adapter.items.get(0).level == 1) {
                                adapter.items.remove(0);
                            }
                            adapter.items.add(0, hotGroup);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (Throwable e) {
                    // malformed data leaves the list as it was
                }
            }
            // This runs even when json is empty or parsing failed, so the adapter is refreshed on
            // every call with an attached activity.
            fragment.adapter.notifyDataSetChanged();
        }
    }

}
