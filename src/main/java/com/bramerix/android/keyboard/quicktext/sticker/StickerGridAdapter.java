/*
 * Fills one sticker page's grid: each cell is a square image sized for five per screen width,
 * loaded through Glide at low priority with a per-position placeholder. A cell whose File path is
 * literally "add" shows the add icon and opens the add screen; every other cell sends its file to
 * the current editor through StickerItemClickListener. The listeners share this adapter's handler,
 * context, request manager and editor info, and progress-bar changes go through that main-looper
 * handler.
 */
package com.bramerix.android.keyboard.quicktext.sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.android.inputmethod.latin.LatinIME;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bramerix.android.keyboard.AnyApplication;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.utils.DisplayUtils;
import com.bramerix.android.keyboard.utils.EmojiImageUtils;

import java.io.File;
import java.util.ArrayList;

public final class StickerGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  ArrayList< File> files;
  RequestManager requestManager;
  Context context;
  /**
   * Captured once at construction, so taps use the editor that was active when the page was built.
   */
  EditorInfo editorInfo;
  LatinIME latinIme;
  private RequestOptions options;
  /**
   * Bound to the main looper so delayed progress-bar reveals and the runnables posted from send
   * callbacks run on the UI thread.
   */
  Handler handler = new ShowViewHandler(this, Looper.getMainLooper());
  private int itemSize;

  public StickerGridAdapter(Context context, ArrayList<File> files, LatinIME latinIME) {
    this.context = context;
    this.files = files;
    this.editorInfo = latinIME.getCurrentInputEditorInfo();
    this.latinIme = latinIME;
    int margin = DisplayUtils.dpToPx(context, 4.0F);
    // Example: a 1080 px wide screen with a 4 dp margin of 8 px gives 1080 / 5 - 8 = 208 px per
    // side.
    itemSize = DisplayUtils.getScreenWidth(AnyApplication.getContext()) / 5 - margin;
    requestManager = Glide.with(context);
    // Glide decodes each image at the cell size rather than its full size.
    options = new RequestOptions().override(itemSize, itemSize).priority(Priority.LOW);
  }

  @Override
  public final android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(context).inflate(R.layout.quick_text_sticker_tab_item, viewGroup, false);
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    layoutParams.width = itemSize;
    layoutParams.height = itemSize;
    view.setLayoutParams(layoutParams);
    return new StickerViewHolder(view);
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  public final void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder viewHolder, int i) {
    StickerViewHolder itemViewHolder;
    if (viewHolder instanceof StickerViewHolder) {
      itemViewHolder = (StickerViewHolder) viewHolder;
      // A new touch and click listener is set on each bind, so a recycled holder acts for its
      // current position.
      itemViewHolder.image.setOnTouchListener(new ScaleTouchListener(this, itemViewHolder));
      if ("add".equals(files.get(i).toString())) {
        itemViewHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        requestManager.load(R.drawable.ic_sticker_add_goto_add).into(itemViewHolder.image);
        itemViewHolder.progressBar.setVisibility(View.GONE);
        itemViewHolder.image.setOnClickListener(new StickerAddClickListener(this));
      } else {
        // The bar starts hidden and only shows if a send takes over two seconds, via the delayed
        // message sent on tap.
        itemViewHolder.progressBar.setVisibility(View.GONE);
        RequestOptions requestOptions = options.placeholder(EmojiImageUtils.Holder.INSTANCE.getPlaceholder(context, i));
        requestManager.load(files.get(i))
            .apply(requestOptions)
            .into(itemViewHolder.image);
        itemViewHolder.image.setOnClickListener(new StickerItemClickListener(this, itemViewHolder, i));
      }
    }
  }

  @Override
  public final int getItemCount() {
    return files != null ? files.size() : 0;
  }

  @Override
  public final int getItemViewType(int position) {
    return 0;
  }

  final class StickerViewHolder extends RecyclerView.ViewHolder {
    ImageView image;
    ProgressBar progressBar;

    public StickerViewHolder(View itemView) {
      super(itemView);
      image = itemView.findViewById(R.id.sticker_image);
      progressBar = itemView.findViewById(R.id.sticker_load_progress_bar);
    }
  }
}
