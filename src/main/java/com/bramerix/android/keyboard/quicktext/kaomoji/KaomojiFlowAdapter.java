/*
 * Recycler adapter that shows one category's kaomoji as wrapping flex items, each a themed label.
 * Binding a row attaches a click listener, which types the kaomoji and records it in the history
 * shared with the other pages. It also attaches a touch listener that plays a press-scale
 * animation through animateScale. The click listener reads the IME and history fields directly.
 */
package com.bramerix.android.keyboard.quicktext.kaomoji;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.addons.theme.ThemeColors;

import java.util.List;

public final class KaomojiFlowAdapter extends RecyclerView.Adapter {

  private List<String> items;

  private LayoutInflater inflater;

  /**
   * This history is shared with the other pages' adapters; the click listener updates its list and
   * preferences.
   */
  KaomojiHistory history;

  private Context context;

  private ThemeColors theme;

  /**
   * May be null; the click listener then only records the history.
   */
  LatinIME ime;

  @Override
  public final int getItemCount() {
    return items.size();
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new KaomojiViewHolder(context,
                                 inflater.inflate(R.layout.quick_text_kaomoji_flow_item, parent, false),
                                 theme);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    KaomojiViewHolder h = ((KaomojiViewHolder) holder);
    String item = items.get(position);
    h.label.setText(item);
    ViewGroup.LayoutParams lp = h.label.getLayoutParams();
    if (lp instanceof FlexboxLayoutManager.LayoutParams) {
      FlexboxLayoutManager.LayoutParams flp = ((FlexboxLayoutManager.LayoutParams) lp);
      // Only flexbox parameters support grow; a grow of 1 stretches the labels to fill each row's
      // spare width.
      flp.setFlexGrow(1.0F);
    }
    // New listeners are created on every bind so that they capture the current item and holder.
    h.label.setOnClickListener(new KaomojiClickListener(this, item));
    h.label.setOnTouchListener(new KaomojiTouchListener(h));
  }

  public KaomojiFlowAdapter(Context c, List<String> is, KaomojiHistory h, ThemeColors t,
      LatinIME i) {
    super();
    context = c;
    items = is;
    history = h;
    theme = t;
    ime = i;
    inflater = LayoutInflater.from(c);
  }

  /**
   * Styles each label once, at creation. The background is cast to GradientDrawable, so that
   * resource has to be a shape. It then gets an accent-colored stroke as thick as a divider.
   */
  static final class KaomojiViewHolder extends RecyclerView.ViewHolder {

    private TextView label;

    public KaomojiViewHolder(Context c, View v, ThemeColors t) {
      super(v);
      label = v.findViewById(R.id.flow_item);
      Drawable d = c.getResources().getDrawable(R.drawable.setting_page_layout_item_unselected_bg);
      GradientDrawable bgDrawable = (GradientDrawable) d;
      bgDrawable.setStroke(c.getResources().getDimensionPixelSize(R.dimen.divider_height),
          t.accentColor);
      label.setBackground(bgDrawable);
      label.setTextColor(t.accentColor);
    }
  }

  /**
   * Shrinks the label to 85% over 50 ms on press and restores full size on release or cancel;
   * other actions do nothing.
   */
  static final boolean animateScale(KaomojiViewHolder holder, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        ObjectAnimator scaleXAni = ObjectAnimator.ofFloat(holder.label, "scaleX", 0.85F);
        scaleXAni.setDuration(50L);
        ObjectAnimator scaleYAni = ObjectAnimator.ofFloat(holder.label, "scaleY", 0.85F);
        scaleYAni.setDuration(50L);
        AnimatorSet group = new AnimatorSet();
        group.play(scaleXAni).with(scaleYAni);
        group.start();
        break;
      }
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL: {
        ObjectAnimator scaleXAni = ObjectAnimator.ofFloat(holder.label, "scaleX", 1.0F);
        scaleXAni.setDuration(50L);
        ObjectAnimator scaleYAni = ObjectAnimator.ofFloat(holder.label, "scaleY", 1.0F);
        scaleYAni.setDuration(50L);
        AnimatorSet group = new AnimatorSet();
        group.play(scaleXAni).with(scaleYAni);
        group.start();
        break;
      }
      default:
        break;
    }

    // Returning false leaves the event unconsumed, so the view still handles it and the click
    // listener fires.
    return false;
  }
}
