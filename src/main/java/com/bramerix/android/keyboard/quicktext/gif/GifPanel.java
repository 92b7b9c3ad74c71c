package com.bramerix.android.keyboard.quicktext.gif;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.android.inputmethod.latin.LatinIME;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.addons.theme.ThemeColors;
import com.bramerix.android.keyboard.utils.DisplayUtils;
import com.bramerix.android.keyboard.utils.GifFileUtils;
import com.bramerix.android.keyboard.utils.TaskExecutor;
import com.bumptech.glide.Glide;
import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.core.models.enums.LangType;
import com.giphy.sdk.core.models.enums.MediaType;
import com.giphy.sdk.core.models.enums.RatingType;
import com.giphy.sdk.core.network.api.GPHApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One tag's grid of GIFs: trending ("Trending"), a search for the tag, or the recents (no tag).
 * A tap sends the GIF to the editor's app.
 */
public final class GifPanel extends RecyclerView.Adapter<GifPanel.GifViewHolder> {

  final Context context;

  final LatinIME ime;

  final EditorInfo editorInfo;

  final Map<String, File> gifCache;

  final int gifWidth;

  private final GifHistory history;

  private final ThemeColors colors;

  private final Handler handler = new Handler(Looper.getMainLooper());

  public final List<String> gifUrls = new ArrayList<>();

  GifPanel(Context c, GPHApi api, String tag, LatinIME i, GifHistory h, Map<String, File> cache, ThemeColors tc) {
    context = c;
    ime = i;
    editorInfo = i.getCurrentInputEditorInfo();
    history = h;
    gifCache = cache;
    colors = tc;
    gifWidth = DisplayUtils.getScreenWidth(c) / 3;
    if (tag == null) {
      gifUrls.addAll(h.getHistory());
    } else if (tag.equals("Trending")) {
      api.trending(MediaType.gif, 50, 0, RatingType.pg13, this::onLoaded);
    } else {
      api.search(tag, MediaType.gif, 50, 0, RatingType.pg13, LangType.english, this::onLoaded);
    }
  }

  private void onLoaded(com.giphy.sdk.core.network.response.ListMediaResponse result, Throwable e) {
    if (result == null || result.getData() == null) {
      return;
    }
    for (Media media : result.getData()) {
      gifUrls.add(media.getImages().getFixedWidth().getGifUrl());
    }
    notifyDataSetChanged();
  }

  @Override
  public final GifViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new GifViewHolder(LayoutInflater.from(context).inflate(R.layout.quick_text_sticker_tab_item, parent, false));
  }

  @Override
  public final void onBindViewHolder(GifViewHolder holder, int position) {
    String url = gifUrls.get(position);
    holder.progress.setVisibility(View.VISIBLE);
    holder.progress.getIndeterminateDrawable().setColorFilter(colors.foreground, PorterDuff.Mode.SRC_IN);
    holder.image.setOnTouchListener(new GifItemTouchListener(holder));
    if (history.getHistory().contains(url)) {
      Glide.with(context).load(url).listener(new GifLoadHideListener(this, holder)).into(holder.image);
    } else {
      Glide.with(context).asGif().load(url).listener(new GifLoadSizeListener(this, holder)).into(holder.image);
    }
  }

  @Override
  public final int getItemCount() {
    return gifUrls.size();
  }

  /** Records the GIF in the recents, downloads it, then offers it to the editor's app. */
  final void sendGif(String gifUrl) {
    history.add(gifUrl);
    TaskExecutor.getInstance().getExecutor().execute(() -> {
      GifFileUtils.download(context, gifUrl, gifCache, new GifDownloadCallback(this));
      handler.post(new GifShareTask(this, gifUrl));
    });
  }

  /** The editor's app can't take the GIF: type its link or say so. */
  final void shareGifFallback(String gifUrl) {
    handler.post(new GifShareFallbackTask(this, gifUrl));
  }

  static boolean animateScale(GifViewHolder holder, MotionEvent event) {
    float scale = event.getAction() == MotionEvent.ACTION_DOWN ? 0.9f : 1f;
    holder.image.animate().scaleX(scale).scaleY(scale).setDuration(100L).start();
    return false;
  }

  final class GifViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final ImageView image;

    final ProgressBar progress;

    GifViewHolder(View view) {
      super(view);
      image = view.findViewById(R.id.sticker_image);
      progress = view.findViewById(R.id.sticker_load_progress_bar);
      image.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
      sendGif(gifUrls.get(getAdapterPosition()));
    }
  }
}
