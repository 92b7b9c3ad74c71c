/*
 * Shows emoji packages as a two-column grid of preview tiles and marks the one EmojiManager
 * reports as selected. onViewCreated builds the adapter from emojiManager.emojis, and onResume
 * refreshes the manager and reloads the list. Each bound tile gets an EmojiItemClickListener that
 * reads this fragment's adapter, emojiManager, actionListener and handler directly.
 */
package com.bramerix.android.keyboard.ui.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.bramerix.android.keyboard.AnyApplication;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.addon.emoji.EmojiManager;
import com.bramerix.android.keyboard.listener.ActionMarker;
import com.bramerix.android.keyboard.listener.LayoutActionListener;
import com.bramerix.android.keyboard.utils.DisplayUtils;
import com.bramerix.android.keyboard.utils.EmojiImageUtils;
import com.bramerix.android.keyboard.utils.RecyclerDecorations;
import com.bramerix.android.keyboard.view.roundimage.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class EmojiPackageFragment extends Fragment implements ActionMarker
{
  EmojiAdapter adapter;
  EmojiManager emojiManager;
  LayoutActionListener actionListener;
  /**
   * Receives the delayed ResetStateTask posts from the click listener; onDestroy clears it so none
   * of them run after the fragment is destroyed.
   */
  Handler handler = new Handler();

  public EmojiPackageFragment()
  {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.theme_local_layout, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // The host activity must implement LayoutActionListener, or this cast throws
    // ClassCastException.
    actionListener = (LayoutActionListener) getActivity();
    RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
    // This assignment must come before the adapter is built, because the EmojiAdapter constructor
    // copies emojiManager.emojis.
    emojiManager = AnyApplication.getEmojiManager(getActivity());

    adapter = new EmojiAdapter(getActivity());
    adapter.listener = this;
    GridLayoutManager gm = new GridLayoutManager(getActivity(), 2);
    recyclerView.setLayoutManager(gm);
    recyclerView.addItemDecoration(new RecyclerDecorations.GridSpacingDecoration(DisplayUtils.dpToPx(getActivity(), 4.0F)));
    recyclerView.setAdapter(adapter);
    recyclerView.addOnScrollListener(new EmojiScrollListener(this));
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    handler.removeCallbacksAndMessages(null);
  }

  @Override
  public void onResume()
  {
    super.onResume();

    if (adapter != null)
    {
      // The list is replaced outright rather than merged, so the entries copied in the constructor
      // are not duplicated.
      adapter.items.clear();
      adapter.fragment.emojiManager.refresh();
      adapter.items.addAll(adapter.fragment.emojiManager.emojis);
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onPause()
  {
    super.onPause();
    final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    View view = getActivity().getCurrentFocus();

    // Hides the soft keyboard from whichever view holds focus, if any.
    if (view != null && imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
  }

  /**
   * Binds the package names in items to tiles. Position 0 uses this app's own preview drawable,
   * and other positions load a preview drawable from the named package.
   */
  final class EmojiAdapter extends RecyclerView.Adapter
  {
    // owning fragment, used by the item click listener
    final EmojiPackageFragment fragment = EmojiPackageFragment.this;
    /**
     * Package names; index 0 takes its preview from this app's resources rather than from another
     * package.
     */
    List<String> items = new ArrayList<>();
    private Context context;
    private int itemSpacing;
    private int itemWidth;
    private int itemHeight;
    ActionMarker listener;

    public EmojiAdapter(Context context)
    {
      this.context = context;

      itemSpacing = DisplayUtils.dpToPx(context, 4.0F);
      // Six spacings are taken from the screen width and the rest is halved into two columns; for
      // example, 1080 px with 4 dp = 12 px gives (1080 - 72) / 2 = 504 px wide and 504 * 2 / 3 =
      // 336 px tall.
      itemWidth = (DisplayUtils.getScreenWidth(context) - itemSpacing * 6) / 2;
      itemHeight = itemWidth * 2 / 3;

      items.addAll(emojiManager.emojis);
    }

    private void setClickListener(final EmojiViewHolder holder, final int position, final int checkedState)
    {
      holder.preview.setOnClickListener(new EmojiItemClickListener(this, position, holder, checkedState));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
      EmojiViewHolder eh = (EmojiViewHolder) holder;
      // The placeholder is set first so that a recycled view never keeps the previous item's image
      // when no preview is found.
      eh.preview.setImageDrawable(EmojiImageUtils.Holder.INSTANCE.getPlaceholder(context, position));

      // Equality with getSelectedPackage decides the checkbox, the outline and the checkedState (1
      // or 0) handed to the click listener.
      if (emojiManager != null && emojiManager.getSelectedPackage() != null && emojiManager.getSelectedPackage().equals(items.get(position)))
      {
        eh.checkbox.setVisibility(View.VISIBLE);
        eh.preview.setBorderColor(ContextCompat.getColor(context, R.color.main_theme_mine_outline));
        eh.preview.setBorderWidth(DisplayUtils.dpToPx(context, 2.0F));

        setClickListener(eh, position, 1);
      }
      else
      {
        eh.checkbox.setVisibility(View.GONE);
        eh.preview.setBorderColor(ContextCompat.getColor(context, R.color.unchecked_border_color));
        eh.preview.setBorderWidth(0.0F);

        setClickListener(eh, position, 0);
      }

      if (position != 0)
      {
        try
        {
          // Looks up keyboard_emoji_preview through a context for that package; getIdentifier
          // returns 0 when the package has none, which leaves the placeholder in place.
          final Context packageContext = context.createPackageContext(items.get(position), Context.CONTEXT_IGNORE_SECURITY);

          Drawable d = null;
          final int previewImageId = packageContext.getResources().getIdentifier("keyboard_emoji_preview", "drawable", packageContext.getPackageName());
          if (previewImageId != 0) d = ContextCompat.getDrawable(packageContext, previewImageId);

          if (d != null) eh.preview.setImageDrawable(d);
        }
        catch (final Throwable ignored)
        {
        }
      }
      else eh.preview.setImageResource(R.drawable.keyboard_emoji_preview);
    }

    @Override
    public final int getItemCount()
    {
      return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
      View view = LayoutInflater.from(getActivity()).inflate(R.layout.setting_emoji_list_item, parent, false);
      RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
      lp.width = itemWidth;
      lp.height = itemHeight;
      view.setLayoutParams(lp);
      EmojiViewHolder holder = new EmojiViewHolder(view);
      return holder;
    }
  }

  /**
   * Holds the rounded preview image, which also takes the clicks, and the check mark shown on the
   * selected package.
   */
  static final class EmojiViewHolder extends RecyclerView.ViewHolder
  {
    RoundedImageView preview;
    ImageView checkbox;

    public EmojiViewHolder(View v)
    {
      super(v);
      preview = v.findViewById(R.id.item_emoji_preview);
      checkbox = v.findViewById(R.id.item_emoji_checkbox);
    }
  }
}
