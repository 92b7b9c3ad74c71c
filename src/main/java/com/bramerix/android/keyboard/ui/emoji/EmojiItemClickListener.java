/*
 * Handles a tap on an emoji package tile: it resets the quick-text position, asks the host to
 * reset, selects the tapped package if it was not already selected, then schedules a
 * ResetStateTask one second later.
 */
package com.bramerix.android.keyboard.ui.emoji;

import android.view.View;
import android.widget.Toast;

import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.utils.AppPreferences;

final class EmojiItemClickListener implements View.OnClickListener
{
  /**
   * checkedState is 1 when the tile was bound as the selected package and 0 otherwise; position
   * indexes adapter.items.
   */
  final int position, checkedState;
  final EmojiPackageFragment.EmojiViewHolder holder;
  final EmojiPackageFragment.EmojiAdapter adapter;

  EmojiItemClickListener(final EmojiPackageFragment.EmojiAdapter adapter, final int position, final EmojiPackageFragment.EmojiViewHolder holder, final int checkedState)
  {
    this.adapter = adapter;
    this.position = position;
    this.holder = holder;
    this.checkedState = checkedState;
  }

  @Override
  public final void onClick(final View v)
  {
    final EmojiPackageFragment fragment = adapter.fragment;
    final String item = adapter.items.get(position);

    AppPreferences.setQuickTextShowItemPos(1);
    fragment.actionListener.onReset();

    // Tapping the already selected tile (state 1) skips reselection and the toast.
    if (checkedState == 0)
    {
      if (fragment.emojiManager != null)
      {
        fragment.emojiManager.setSelectedPackage(item);
        fragment.adapter.notifyDataSetChanged();
      }
      Toast toast = Toast.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.apply_notification), Toast.LENGTH_SHORT);
      toast.show();
    }
    if (fragment.getActivity() != null)
    {
      fragment.handler.postDelayed(new ResetStateTask(fragment), 1000);
    }
  }
}
