/*
 * Hosts the wallpaper grid and the detail sheet. When the fragment first becomes visible with an
 * empty adapter, and on each pull-to-refresh, it starts a PageLoader thread for the current page.
 * The loader posts results back through the handler to PageAppender, which grows the adapter. The
 * page counter is shared: the refresh listener increments it and the loader decrements it after a
 * failure. Tapping a cell opens a bottom sheet with a large preview, a simulated download bar that
 * leads to applying the wallpaper, and an ad.
 */
package com.bramerix.android.keyboard.ui.wallpeper;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bramerix.android.keyboard.AnyApplication;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.ad.AdCallback;
import com.bramerix.android.keyboard.ad.AdLoader;
import com.bramerix.android.keyboard.listener.PauseOnFlingListener;
import com.bramerix.android.keyboard.listener.LayoutActionListener;
import com.bramerix.android.keyboard.listener.OnNameToggleListener;
import com.bramerix.android.keyboard.listener.OnWallpaperSelectedListener;
import com.bramerix.android.keyboard.ui.LazyFragment;
import com.bramerix.android.keyboard.utils.AdViewHolder;
import com.bramerix.android.keyboard.utils.CheckedProgressClickListener;
import com.bramerix.android.keyboard.utils.DialogArrayClearListener;
import com.bramerix.android.keyboard.utils.DisplayUtils;
import com.bramerix.android.keyboard.utils.GlideProgressTextHandler;
import com.bramerix.android.keyboard.utils.ProgressAnimatorUpdateListener;
import com.bramerix.android.keyboard.utils.RecyclerDecorations;
import com.bramerix.android.keyboard.utils.StartLoadingClickListener;
import com.bramerix.android.keyboard.view.progressbar.FlikerProgressBar;
import com.bramerix.android.keyboard.view.refresh.RefreshHeaderView;

import java.util.ArrayList;

public class WallpaperFragment extends LazyFragment implements OnWallpaperSelectedListener {

    private static String TAG = "WallpaperFragment";
    /**
     * Stored in onAttach, before initViews reads it to build the refresh header.
     */
    Context context;
    RecyclerView recycler;
    WallpaperAdapter adapter;
    SmartRefreshLayout refreshLayout;

    /**
     * The activity must implement LayoutActionListener, because initViews casts it directly.
     */
    LayoutActionListener host;
    /**
     * One-based page number, read and changed from both the UI thread and PageLoader threads.
     */
    int page = 1;

    /**
     * The no-argument Handler binds to the looper of the constructing thread. Loader results are
     * posted here, so adapter changes happen on that thread.
     */
    Handler handler = new Handler();

    private OnNameToggleListener applyListener = new WallpaperApplyListener(this);

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    protected final void initViews() {
        host = (LayoutActionListener) getActivity();
        recycler = rootView.findViewById(R.id.recycler_view);
        refreshLayout = rootView.findViewById(R.id.smart_refresh);
        refreshLayout.setRefreshHeader(new RefreshHeaderView(context));
        // Glide.with(this) ties the grid's image requests to this fragment's lifecycle. The same
        // manager goes to the scroll listener and the adapter.
        RequestManager requestManager = Glide.with(this);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recycler.addOnScrollListener(new PauseOnFlingListener(requestManager));
        recycler.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshListener(new RefreshLoadListener(this));
        adapter = new WallpaperAdapter(getActivity(), requestManager);
        // Without this, cell clicks would reach no selection handler.
        adapter.listener = this;
        recycler.addItemDecoration(new RecyclerDecorations.GridSpacingDecoration(DisplayUtils.dpToPx(getActivity(), 4.0F)));
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new ScrollEndListener(this));
    }

    @Override
    protected final void onVisibilityChanged(final boolean visible) {
        if (visible) {
            if (!loaded) {
                loaded = true;
            }
            // Loads only while the grid is empty, so becoming visible again does not duplicate
            // pages already shown.
            if (adapter.getItemCount() == 0) {
                loadPage(page);
            }
        }
    }

    public final void loadPage(int page) {
        // Each call starts a fresh thread and does not wait. Results arrive later through the
        // handler.
        new Thread(new PageLoader(this, page)).start();
    }

    @Override
    public final void onWallpaperSelected(final WallpaperModel model) {
        FragmentActivity activity = getActivity();
        String largeImageURL = model.largeImageURL;
        // A one-element array, so the dismiss listener is given the same slot that is filled with
        // the ad holder further down.
        AdCallback[] adCallbacks = new AdCallback[1];
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        // Inflated with the application context and no parent; the sheet's content view is set to
        // it below.
        View view = LayoutInflater.from(AnyApplication.getContext()).inflate(R.layout.main_wallpaper_detail, null);
        TextView downloadButton = view.findViewById(R.id.download_for_free);
        ImageView preview = view.findViewById(R.id.iv_preview);
        ProgressBar loadingProgress = view.findViewById(R.id.loading_progress);
        RelativeLayout adContainer = view.findViewById(R.id.rl_ad);
        // The preview spans the screen width with a height of two thirds: a 1080px screen gives
        // 1080 x 720.
        int width = DisplayUtils.getScreenWidth(AnyApplication.getContext());
        int height = DisplayUtils.getScreenWidth(AnyApplication.getContext()) * 2 / 3;
        ViewGroup.LayoutParams layoutParams = preview.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        preview.setLayoutParams(layoutParams);
        FlikerProgressBar downloadBar = view.findViewById(R.id.download_bar);
        // Counts 0 to 100 over 2000ms, feeding the download bar. It is handed to the download
        // button's click listener.
        ValueAnimator animator = ObjectAnimator.ofInt(0, 100);
        animator.setDuration(2000L).addUpdateListener(new ProgressAnimatorUpdateListener(downloadBar));
        RequestBuilder<Drawable> previewRequest = Glide.with(activity).load(largeImageURL)
                .apply(new RequestOptions().placeholder(new ColorDrawable(Color.parseColor("#dedede")))
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .transition(DrawableTransitionOptions.withCrossFade());
        // Receives the spinner and the download button, so it can react to the large image load.
        previewRequest.listener(new GlideProgressTextHandler(loadingProgress, downloadButton));
        previewRequest.into(preview);
        downloadButton.setOnClickListener(new StartLoadingClickListener(downloadButton, downloadBar, animator));
        // The full-size URL reaches WallpaperApplyListener.onToggle when the bar's listener fires
        // it.
        downloadBar.setOnClickListener(new CheckedProgressClickListener(downloadBar, applyListener, largeImageURL));
        dialog.setContentView(view);
        dialog.show();
        ArrayList<String> adConfig = new ArrayList<>();
        adConfig.add("admob");
        // The ad config is a two-entry list: network name first, then the unit id.
        adConfig.add("YOUR_ADMOB_AD_UNIT_ID");
        adCallbacks[0] = new AdViewHolder(adContainer);
        // No reference to the loader is kept; it is given the callback, the activity and the
        // config.
        new AdLoader(adCallbacks[0], activity, adConfig);
        dialog.setOnDismissListener(new DialogArrayClearListener(adCallbacks));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any PageAppender still queued, so a late page never touches the adapter or refresh
        // layout after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_wallpaper;
    }
}
