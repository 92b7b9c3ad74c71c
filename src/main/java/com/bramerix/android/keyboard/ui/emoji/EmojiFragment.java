/*
 * Shows emoji themes as a two-column grid and acts on taps. Becoming visible starts a background
 * fetch, and the response comes back through onEmojiListLoaded, which turns each JSON entry into a
 * level 4 ThemeCategory and either replaces or extends the adapter's list. Cell taps reach
 * onInfoSelected through the adapter: the preview opens a detail bottom sheet, and the download
 * icon applies an installed theme or opens its store page. The sheet's button reaches the same
 * applyTheme and openStorePage through actionListener. Delayed work is posted on one handler,
 * which onDestroyView clears.
 */
package com.bramerix.android.keyboard.ui.emoji;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bramerix.android.keyboard.AnyApplication;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.ad.AdCallback;
import com.bramerix.android.keyboard.ad.AdLoader;
import com.bramerix.android.keyboard.listener.PauseOnFlingListener;
import com.bramerix.android.keyboard.listener.LayoutActionListener;
import com.bramerix.android.keyboard.listener.OnNameToggleListener;
import com.bramerix.android.keyboard.listener.OnThemeSelectedListener;
import com.bramerix.android.keyboard.theme.ThemeCategory;
import com.bramerix.android.keyboard.theme.ThemeInfo;
import com.bramerix.android.keyboard.ui.LazyFragment;
import com.bramerix.android.keyboard.ui.theme.ThemeModel;
import com.bramerix.android.keyboard.utils.AdLayoutHolder;
import com.bramerix.android.keyboard.utils.AppPreferences;
import com.bramerix.android.keyboard.utils.DisplayUtils;
import com.bramerix.android.keyboard.utils.GlideProgressTextListener;
import com.bramerix.android.keyboard.utils.MiscUtils;
import com.bramerix.android.keyboard.utils.NegativeChoiceClickListener;
import com.bramerix.android.keyboard.utils.PopupArrayClearListener;
import com.bramerix.android.keyboard.utils.PositiveChoiceClickListener;
import com.bramerix.android.keyboard.utils.RecyclerDecorations;
import com.bramerix.android.keyboard.utils.StringUtils;
import com.bramerix.android.keyboard.view.xrecyclerview.LoadingMoreListener;
import com.bramerix.android.keyboard.view.xrecyclerview.XRecyclerViewFix;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;

public class EmojiFragment extends LazyFragment implements
    OnThemeSelectedListener, LoadingMoreListener {

  private static final String TAG = "e";
  XRecyclerViewFix recyclerView;
  EmojiStoreAdapter adapter;
  LayoutActionListener callback;
  /**
   * Connects the detail sheet's apply and download buttons back to applyTheme and openStorePage.
   */
  private OnNameToggleListener actionListener = new EmojiActionListener(this);

  /**
   * Carries the delayed refresh after a theme is applied and the load-more completion task;
   * onDestroyView drops everything still queued on it.
   */
  @SuppressLint("HandlerLeak")
  Handler handler = new EmojiHandler(this);
  /**
   * Count of entries received: set to the first page's size, then increased by the size of each
   * later page.
   */
  int itemCount = 0;

  @Override
  protected final void initViews() {
    // The host activity must implement LayoutActionListener, or this cast throws
    // ClassCastException.
    callback = (LayoutActionListener) getActivity();
    recyclerView = rootView.findViewById(R.id.recycler_view);
    RequestManager glide = Glide.with(this);
    final GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
    // The same Glide RequestManager is given to this scroll listener and to the adapter.
    recyclerView.addOnScrollListener(new PauseOnFlingListener(glide));
    recyclerView.setLayoutManager(manager);
    // Pull-to-refresh and load-more both start off; onEmojiListLoaded turns load-more on only
    // after a full page arrives.
    recyclerView.setPullRefreshEnabled(false);
    recyclerView.setLoadingMoreEnabled(false);
    adapter = new EmojiStoreAdapter(getActivity(), glide);
    // Makes this fragment the adapter's OnThemeSelectedListener, so cell taps reach
    // onInfoSelected.
    adapter.listener = this;
    // Leaves 4 dp gaps between cells, the same value the adapter keeps as itemSpacing.
    recyclerView.addItemDecoration(new RecyclerDecorations.GridSpacingDecoration(DisplayUtils.dpToPx(
        getActivity(), 4F)));
    // Passing this as the listener ties the footer's visibility to onLoadingMore and
    // onLoadMoreComplete.
    recyclerView.setFootView((LayoutInflater.from(getActivity())).inflate(R.layout.main_recyvler_footer_view, null), this);
    recyclerView.setLoadingListener(new NoOpRefreshListener(this));
    recyclerView.setAdapter(adapter);
    recyclerView.addOnScrollListener(new EmojiListLoadMoreListener(this));
  }

  @Override
  protected final int getLayoutId() {
    return R.layout.vivi_fragment_main_emoj;
  }

  @Override
  protected final void onVisibilityChanged(boolean visible) {
    // Runs on every change to visible, not only the first, so each time the fragment is shown a
    // new client and a new fetch thread are created; loaded is raised the first time.
    if (visible) {
      if (!loaded) {
        loaded = true;
      }
      OkHttpClient client = new OkHttpClient();
      // newBuilder starts from the default client's settings and changes only the connect timeout,
      // to 10 seconds.
      client = client.newBuilder().connectTimeout(10, TimeUnit.SECONDS).build();
      new Thread(new EmojiFetchRunnable(this, client)).start();
    }
  }

  @Override
  public void onLoadingMore(View footer) {
    // Shows the footer while more items load; onLoadMoreComplete hides it with INVISIBLE, which
    // keeps its space in the layout.
    footer.setVisibility(View.VISIBLE);
  }

  @Override
  public void onLoadMoreComplete(View footer) {
    footer.setVisibility(View.INVISIBLE);
  }

  @Override
  public final void onThemeSelected(final ThemeModel theme, boolean openStore) {
  }

  @Override
  public final void onInfoSelected(ThemeInfo theme, boolean openStore) {
    // With openStore false, the detail sheet opens and the method returns; with true, the sheet is
    // skipped and the theme is acted on directly.
    if (!openStore) {
      FragmentActivity activity = getActivity();
      String previewUrl = theme.previewUrl;
      String packageName = theme.key;
      // holds the ad callback so the dismiss listener can release it
      AdCallback[] adCallbacks = new AdCallback[1];
      BottomSheetDialog dialog = new BottomSheetDialog(activity);
      View view = LayoutInflater.from(AnyApplication.getAppContext()).inflate(R.layout.keyboard_theme_detail, null);
      TextView actionButton = view.findViewById(R.id.download_for_free);
      ImageView previewImage = view.findViewById(R.id.iv_preview);
      ProgressBar progressBar = view.findViewById(R.id.loading_progress);
      RelativeLayout adLayout = view.findViewById(R.id.rl_ad);
      int previewWidth = DisplayUtils.getScreenWidth(AnyApplication.getAppContext());
      // The preview spans the full screen width and is two thirds of that tall; multiplying before
      // dividing means a 1080 px width gives 720 px.
      int previewHeight = DisplayUtils.getScreenWidth(AnyApplication.getAppContext()) * 2 / 3;
      ViewGroup.LayoutParams params = previewImage.getLayoutParams();
      params.width = previewWidth;
      params.height = previewHeight;
      previewImage.setLayoutParams(params);
      // Shows a light grey placeholder until the preview loads, caches both the source and the
      // decoded image on disk, and cross-fades the result in.
      RequestBuilder<Drawable> request = Glide.with(activity).load(previewUrl)
          .apply(new RequestOptions().placeholder(new ColorDrawable(Color.parseColor("#dedede")))
              .diskCacheStrategy(DiskCacheStrategy.ALL)).transition(DrawableTransitionOptions.withCrossFade());
      request.listener(new GlideProgressTextListener(progressBar, actionButton));
      request.into(previewImage);
      StringUtils.getInstance();
      // With an empty key, the button keeps its layout text and gets no click listener, so tapping
      // it does nothing.
      if (StringUtils.isNotEmpty(packageName)) {
        // Installed packages get the apply label and the positive listener; others get the
        // download label and the negative listener. Both listeners wrap actionListener, the
        // package name and this dialog.
        if (MiscUtils.isPackageInstalled(packageName)) {
          actionButton.setText(AnyApplication.getAppContext().getResources()
              .getString(R.string.keyboard_theme_detail_button_apply));
          actionButton.setOnClickListener(new PositiveChoiceClickListener(actionListener, packageName, dialog));
        } else {
          actionButton.setText(AnyApplication.getAppContext().getResources()
              .getString(R.string.keyboard_theme_detail_button_download));
          actionButton.setOnClickListener(new NegativeChoiceClickListener(actionListener, packageName, dialog));
        }
      }
      // The sheet is shown before the ad loader below is created.
      dialog.setContentView(view);
      dialog.show();
      // Ad configuration for AdLoader: the network name first, then the unit id.
      ArrayList<String> adConfig = new ArrayList<>();
      adConfig.add("admob");
      adConfig.add("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
      adCallbacks[0] = new AdLayoutHolder(adLayout);
      new AdLoader(adCallbacks[0], activity, adConfig);
      // PopupArrayClearListener receives the same one-slot array that holds the AdLayoutHolder.
      dialog.setOnDismissListener(new PopupArrayClearListener(adCallbacks));
      // Hides the host activity's search input once the sheet is up.
      callback.hideSearchInput();
      return;
    }
    // Path for the download icon: installed themes are applied in place, and the others open their
    // store page.
    if (MiscUtils.isPackageInstalled(theme.key)) {
      applyTheme(theme.key);
    } else {
      openStorePage(theme.key);
    }
  }

  /**
   * Applies the given theme package, resets the quick-text show position to 1 and confirms with a
   * toast. ScheduledRefreshTask runs 500 ms later through the handler, so it is cancelled if the
   * view is destroyed before then.
   */
  final void applyTheme(String packageName) {
    AnyApplication.getThemeManager(getActivity()).applyTheme(packageName);

    AppPreferences.setQuickTextShowItemPos(1);

    handler.postDelayed(new ScheduledRefreshTask(this), 500);
    Toast.makeText(getActivity(), R.string.apply_notification, Toast.LENGTH_SHORT)
        .show();
  }

  /**
   * Null package names are ignored. The first intent is limited to the store app's package; if
   * starting it throws, for example because that app is absent, a second intent for the same URL
   * with no package lets any handler open it, and a failure there is swallowed.
   */
  final void openStorePage(String packageName) {
    if (packageName != null) {
      Context context = getContext();

      try {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.android.vending");
        context.startActivity(intent);
      } catch (Exception e) {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
          context.startActivity(intent);
        } catch (Exception ignored) {
        }
      }
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Passing null removes every pending callback and message, so ScheduledRefreshTask and
    // LoadMoreCompleteTask never run after the view is gone.
    handler.removeCallbacksAndMessages(null);
  }

  /**
   * Posts LoadMoreCompleteTask on the fragment's handler, so a caller on any thread can hand over
   * the completion.
   */
  static void postLoadMoreComplete(EmojiFragment fragment) {
    fragment.handler.post(new LoadMoreCompleteTask(fragment));
  }

  // page 0 replaces the list, later pages are appended
  static void onEmojiListLoaded(EmojiFragment fragment, String response, int page) {
    // When StringUtils.isNotEmpty rejects the response, the list and the load-more state are left
    // untouched.
    StringUtils.getInstance();
    if (StringUtils.isNotEmpty(response)) {
      try {
        // The response must be a JSON array of objects with id, preview_image_urls,
        // promotion_image, real_package_name and is_new; a missing key or a body that is not an
        // array throws, and the whole page is dropped.
        JSONArray array = new JSONArray(response);
        // The page is built in full before the adapter is touched, so a parse error partway
        // through leaves the shown list unchanged.
        ArrayList<ThemeCategory> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
          ThemeInfo info = new ThemeInfo(array.optJSONObject(i)
              .getString("id"), array.optJSONObject(i).getString("preview_image_urls"),
              array.optJSONObject(i).getString("promotion_image"),
              array.optJSONObject(i).getString("real_package_name"),
              array.optJSONObject(i).getInt("is_new"));
          ThemeCategory category = new ThemeCategory();
          // Level 4 is the value getItemViewType reports; the adapter inflates the same cell
          // layout for every view type.
          category.level = 4;
          category.info = info;
          list.add(category);
        }
        // For example, a first page of 50 entries sets itemCount to 50, and a following page of 20
        // raises it to 70.
        if (page == 0) {
          EmojiStoreAdapter adapter = fragment.adapter;
          adapter.items.clear();
          adapter.items.addAll(list);
          adapter.notifyDataSetChanged();
          fragment.itemCount = array.length();
        } else {
          EmojiStoreAdapter adapter = fragment.adapter;
          adapter.items.addAll(list);
          adapter.notifyDataSetChanged();
          fragment.itemCount += array.length();
        }
        // a short page means there is nothing more to load
        if (array.length() < 50) {
          // A page of exactly 50 counts as full and keeps load-more on; if the next page is empty,
          // its length of 0 turns load-more off.
          fragment.recyclerView.setLoadingMoreEnabled(false);
        } else {
          fragment.recyclerView.setLoadingMoreEnabled(true);
        }
      } catch (Throwable ignored) {
      }
    }
  }
}
