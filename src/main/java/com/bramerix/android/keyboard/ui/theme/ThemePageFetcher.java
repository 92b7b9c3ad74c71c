/*
 * Background task that builds the URL for one page, with a page size of 10, and enqueues the
 * request on the given client. The response is handled by ThemePageCallback, which reads page back
 * to decide whether to show the offline data.
 */
package com.bramerix.android.keyboard.ui.theme;


import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

final class ThemePageFetcher implements Runnable {
    final ThemeListFragment fragment;

    /**
     * 当前页的序号，从1开始
     */
    final int page;

    /**
     * 每页的大小
     */
    final int pageSize;

    final OkHttpClient client;

    ThemePageFetcher(ThemeListFragment fragment, int page, OkHttpClient client) {
        this.fragment = fragment;
        this.page = page;
        this.pageSize = 10;
        this.client = client;
    }

    @Override
    public final void run() {
        try {
            final String pageThemeUrl = "https://www.themes-server.example/api/v1/themes?page=" + page +
                    "&limit=" + pageSize;
            Request request = new Request.Builder().url(pageThemeUrl).build();
            Call call = client.newCall(request);
            call.enqueue(new ThemePageCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
