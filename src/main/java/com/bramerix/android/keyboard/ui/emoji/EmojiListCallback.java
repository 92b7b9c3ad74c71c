package com.bramerix.android.keyboard.ui.emoji;

import com.bramerix.android.keyboard.utils.StringCacheFiles;

import java.io.IOException;

import okhttp3.aj;

final class EmojiListCallback implements okhttp3.g
{
  final EmojiFetchRunnable task;

  EmojiListCallback(final EmojiFetchRunnable task)
  {
    this.task = task;
  }

  @Override
  public final void a(final IOException e)
  {
    e.printStackTrace();
    EmojiFragment.showLoadError(task.fragment);

    if (task.attempts == 0) // fallback to cached version
    {
      task.fragment.getActivity();
      EmojiFragment.applyEmojiList(task.fragment, StringCacheFiles.getCachedText("main_emoji_list_cache_file_name.json"), 0);
    }
  }

  @SuppressWarnings("resource")
  @Override
  public final void a(final aj response) throws IOException
  {
    if (!response.a()) throw new IOException("Unexpected code " + response);
    final String json = response.g.d();
    task.fragment.handler.post(new SaveEmojiListTask(this, json));
  }
}
