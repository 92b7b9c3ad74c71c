/*
 * Applies emoji list JSON, whether fetched or cached, to the fragment for the request's page,
 * rewrites the cache file with it, then ends the load-more state.
 */
package com.bramerix.android.keyboard.ui.emoji;

import com.bramerix.android.keyboard.utils.StringCacheFiles;

final class SaveEmojiListTask implements Runnable
{
  final EmojiListCallback callback;
  final String json;

  SaveEmojiListTask(final EmojiListCallback callback, final String json)
  {
    this.callback = callback;
    this.json = json;
  }

  @Override
  public final void run()
  {
    EmojiFragment.onEmojiListLoaded(callback.task.fragment, json, callback.task.page);
    StringCacheFiles.overwriteCachedText(json, "main_emoji_list_cache_file_name.json");
    callback.task.fragment.recyclerView.loadMoreComplete();
  }
}
