/*
 * Receives the emoji list download result on an OkHttp callback and posts the JSON to the
 * fragment's handler through a SaveEmojiListTask. A failure ends the load-more state and, for the
 * first page only, replays the cached list instead.
 */
package com.bramerix.android.keyboard.ui.emoji;

import com.bramerix.android.keyboard.utils.StringCacheFiles;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class EmojiListCallback implements Callback
{
  final EmojiFetchRunnable task;

  EmojiListCallback(final EmojiFetchRunnable task)
  {
    this.task = task;
  }

  @Override
  public final void onFailure(final Call call, final IOException e)
  {
    e.printStackTrace();
    EmojiFragment.postLoadMoreComplete(task.fragment);

    if (task.page == 0) // fallback to cached version
    {
      task.fragment.handler.post(new SaveEmojiListTask(this, StringCacheFiles.getCachedText("main_emoji_list_cache_file_name.json")));
    }
  }

  @SuppressWarnings("resource")
  @Override
  public final void onResponse(final Call call, final Response response) throws IOException
  {
    if (!response.isSuccessful())
    {
      // The response is closed before delegating because onFailure never reads it.
      response.close();
      onFailure(call, new IOException("Unexpected code " + response));
      return;
    }
    final String json = response.body().string();
    task.fragment.handler.post(new SaveEmojiListTask(this, json));
  }
}
