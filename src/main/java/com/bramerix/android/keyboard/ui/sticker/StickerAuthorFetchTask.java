/*
 * Builds and enqueues the HTTP request for one page of an author's stickers, with a fixed page
 * size of 10. The reply goes to StickerAuthorFetchCallback, which reads this task's activity and
 * page.
 */
package com.bramerix.android.keyboard.ui.sticker;

import com.bramerix.android.keyboard.utils.ApiConfig;

import okhttp3.OkHttpClient;
import okhttp3.Request;

final class StickerAuthorFetchTask implements Runnable {
    final StickerAuthorActivity activity;
    final int authorId;
    final int page;
    final int limit;
    final OkHttpClient client;

    StickerAuthorFetchTask(StickerAuthorActivity stickerAuthorActivity, int authorId, int page, OkHttpClient okHttpClient) {
        activity = stickerAuthorActivity;
        this.authorId = authorId;
        this.page = page;
        limit = 10;
        client = okHttpClient;
    }

    @Override
    public final void run() {
        try {
            // For author 7 and page 2, the URL is ApiConfig.baseUrl followed by
            // /stickerauthors/7/stickers/?page=2&limit=10.
            Request request = new Request.Builder().url(ApiConfig.baseUrl + "/stickerauthors/" + authorId + "/stickers/?page=" + page + "&limit=" + limit).build();
            // enqueue returns at once, and OkHttp calls the callback later on its own thread.
            client.newCall(request).enqueue(new StickerAuthorFetchCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
