/*
 * Lists the stickers of one author, whose id, name and icon arrive as intent extras. onCreate sets
 * up a transparent status bar, a linear XRecyclerViewFix backed by StickerAdapter, and the first
 * fetch through loadStickers, which runs StickerAuthorFetchTask on a new thread. Parsed JSON is
 * applied by handleStickerResponse, which rebuilds the shared items list for page 1 and appends to
 * the adapter for later pages. A failed fetch goes through onLoadFailed, which steps the page
 * counter back and posts the load-complete task to the main-thread handler.
 */
package com.bramerix.android.keyboard.ui.sticker;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.ad.AdCallback;
import com.bramerix.android.keyboard.ad.AdLoader;
import com.bramerix.android.keyboard.listener.PauseOnFlingListener;
import com.bramerix.android.keyboard.listener.OnStickerSelectedListener;
import com.bramerix.android.keyboard.utils.DisplayUtils;
import com.bramerix.android.keyboard.utils.StringUtils;
import com.bramerix.android.keyboard.view.StatusBarPaddingHelper;
import com.bramerix.android.keyboard.view.loading.MetroLoadingView;
import com.bramerix.android.keyboard.view.xrecyclerview.LoadingMoreListener;
import com.bramerix.android.keyboard.view.xrecyclerview.XRecyclerViewFix;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;

public class StickerAuthorActivity extends AppCompatActivity implements OnStickerSelectedListener, LoadingMoreListener {

    /**
     * Author whose stickers are fetched; it is 1 when the launching intent carries no author_id.
     */
    int authorId;
    XRecyclerViewFix recyclerView;
    MetroLoadingView loadingView;

    StickerAdapter stickerAdapter;
    /**
     * The same list object is handed to stickerAdapter, and page-1 responses clear and rebuild it
     * in place before passing it back through replaceItems.
     */
    ArrayList<StickerGroup> items = new ArrayList<>();
    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper;
     * completion tasks from the fetch thread are posted through it.
     */
    Handler handler = new Handler();
    /**
     * One-based page of the latest request. onLoadFailed decrements it, but never below 1, so the
     * failed page is the one asked for again.
     */
    int page = 1;

    AdCallback adListener;
    private TextView nameLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_author);

        // From API 21 the window draws its own bar backgrounds and lays content under a fully
        // transparent status bar. From API 19 the status bar is also made translucent, and the
        // spacer view is sized to the status bar height so the header is not drawn under it.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(0);
        }

        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View v = findViewById(R.id.v_for442);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getStatusBarHeight(StickerAuthorActivity.this));
            v.setLayoutParams(params);
        }
        View content = findViewById(android.R.id.content);
        StatusBarPaddingHelper padding = new StatusBarPaddingHelper(content);

        findViewById(R.id.fl_back).setOnClickListener(new StickerAuthorBackClickListener(this));

        nameLabel = findViewById(R.id.tv_label);

        RequestManager glideManager = Glide.with(this);

        //recyclerview设置
        recyclerView = findViewById(R.id.recycler_view);
        // The scroll listener gets the same Glide RequestManager that the adapter loads images
        // through.
        recyclerView.addOnScrollListener(new PauseOnFlingListener(glideManager));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(true);

        //adapter
        stickerAdapter = new StickerAdapter(this, glideManager, 1000L);
        stickerAdapter.listener = this;
        // Sharing the items list is what lets handleStickerResponse mutate it and then call
        // replaceItems with the same object.
        stickerAdapter.replaceItems(items);

        recyclerView.setFootView(LayoutInflater.from(this).inflate(R.layout.main_recyvler_footer_view, null), this);

        recyclerView.setLoadingListener(new StickerAuthorLoadMoreListener(this));
        recyclerView.setAdapter(stickerAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        String name = getIntent().getStringExtra("name");
        nameLabel.setText(name);

        authorId = getIntent().getIntExtra("author_id", 1);
        String icon = getIntent().getStringExtra("icon");

        ImageView view = (ImageView) findViewById(R.id.author_icon);
        Glide.with(this).load(icon).into(view);

        // The first page is requested only after the adapter exists, because the response path
        // writes into stickerAdapter.
        loadStickers(authorId, page);


        // AdLoader receives one list holding the network name followed by the unit id, and reports
        // back through adListener.
        ArrayList<String> adIds = new ArrayList<String>();
        String admob = "admob";
        adIds.add(admob);

        String admobId = "YOUR_ADMOB_AD_UNIT_ID";
        adIds.add(admobId);

        adListener = new StickerAuthorAdListener(this);

        AdLoader adLoader = new AdLoader(adListener, this, adIds);
    }
    /**
     * Each call builds a fresh client with a 10-second connect timeout and a fresh thread, so the
     * network request never runs on the main thread.
     */
    public final void loadStickers(int authorId, int page) {
        OkHttpClient client = new OkHttpClient();
        client = client.newBuilder().connectTimeout(10, TimeUnit.SECONDS).build();

        new Thread(new StickerAuthorFetchTask(this, authorId, page, client)).start();
    }

    @Override
    public final void onStickerSelected(StickerModel sticker) {
        // The whole StickerModel travels as a serializable extra under "model", the key
        // StickerDetailActivity reads. Any exception from starting it is swallowed.
        try {
            Intent it = new Intent(this, StickerDetailActivity.class);
            it.putExtra("model", sticker);
            startActivity(it);
        } catch (Exception e) {
        }
    }

    /**
     * Example: a failed request for page 3 leaves page at 2, while a failed page 1 keeps page at
     * 1. Completion is posted in either case so the loading UI can finish.
     */
    final void onLoadFailed() {
        if (page > 1) {
            page--;
        }
        postLoadComplete(this);
    }

    /**
     * Lets the fetch thread report completion, while StickerAuthorLoadCompleteTask itself runs on
     * the main thread.
     */
    static void postLoadComplete(StickerAuthorActivity activity) {
        activity.handler.post(new StickerAuthorLoadCompleteTask(activity));
    }

    // Parses one page of stickers from the server; page 1 replaces the list, later pages are appended
    static void handleStickerResponse(StickerAuthorActivity activity, String json, int page) {
        // An empty or missing body skips parsing but still reaches notifyDataSetChanged at the
        // end.
        if (StringUtils.isNotEmpty(json)) {
            try {
                // The loop fills only the local pageItems list, so a malformed array or element,
                // caught below, leaves items and the adapter as they were.
                JSONArray array = new JSONArray(json);
                ArrayList<StickerGroup> pageItems = new ArrayList<>();
                for (int index = 0; index < array.length(); index++) {
                    // Each array element is turned back into a JSON string and parsed by a new
                    // Gson instance into a StickerModel.
                    StickerModel model = new Gson().fromJson(array.get(index).toString(), StickerModel.class);
                    StickerGroup item = new StickerGroup();
                    item.sticker = model;
                    // Stickers with status 3 are dropped; every other one is added with level 4.
                    if (model.getStatus() != 3) {
                        item.level = 4;
                        pageItems.add(item);
                    }
                }
                if (page == 1) {
                    activity.items.clear();
                    if (pageItems.size() != 0) {
                        activity.items.addAll(pageItems);
                    }
                    // Example: a page 1 with three stickers becomes [s1, level 6, s2, s3, level
                    // 5]. With one sticker no level-6 entry is inserted, giving [s1, level 5], and
                    // with none the list is just [level 5].
                    if (activity.items.size() > 1) {
                        StickerGroup item = new StickerGroup();
                        item.level = 6;
                        activity.items.add(1, item);
                    }
                    StickerGroup footer = new StickerGroup();
                    footer.level = 5;
                    activity.items.add(footer);
                    activity.stickerAdapter.replaceItems(activity.items);
                } else {
                    // Later pages are appended as parsed, with no level-6 or level-5 entries
                    // added.
                    activity.stickerAdapter.appendItems(pageItems);
                }
            } catch (Throwable e) {
            }
        }
        // This runs whether or not parsing succeeded, and it touches the RecyclerView, so callers
        // must invoke this method on the main thread.
        activity.stickerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadingMore(View footView) {

    }

    @Override
    public void onLoadMoreComplete(View footView) {

    }
}
