/*
 * Fetches one page of the sticker catalogue. It builds a GET request with the page number and a
 * fixed limit of 10, then hands the response to StickerResponseCallback, which updates the owning
 * fragment.
 */
package com.bramerix.android.keyboard.ui.sticker;

import okhttp3.OkHttpClient;
import okhttp3.Request;

final class StickerFetchTask implements Runnable {
    final int page;
    final int limit;
    final StickerListFragment fragment;
    final OkHttpClient client;

    StickerFetchTask(StickerListFragment fragment, int page, OkHttpClient client) {
        this.fragment = fragment;
        this.page = page;
        this.limit = 10;
        this.client = client;
    }

    @Override
    public void run() {
        try {
            Request request = new Request.Builder()
                    .url("https://www.stickerhub.example/api/v1/stickers?page=" + page + "&limit=" + limit)
                    .build();
            // enqueue returns at once and delivers the result on OkHttp's own threads, so this
            // worker thread only builds and queues the call.
            client.newCall(request).enqueue(new StickerResponseCallback(this));
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
