/*
 * OkHttp callback for one page request; it runs off the main thread and posts UI work to the
 * fragment's handler. A failure, including a non-2xx response routed to onFailure, posts a
 * ThemeRefreshRunnable and rolls the page counter back when above 1. When page 1 fails, it shows
 * local cached themes instead.
 */
package com.bramerix.android.keyboard.ui.theme;


import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class ThemePageCallback implements Callback {
    final ThemePageFetcher fetcher;

    ThemePageCallback(ThemePageFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
        fetcher.fragment.handler.post(new ThemeRefreshRunnable(fetcher.fragment));
        if (fetcher.fragment.page > 1) {
            fetcher.fragment.page--;
        }

        // 如果是第一页，切换成本地离线数据
        if (fetcher.page == 1) {
            fetcher.fragment.handler.postDelayed(new LocalThemeLoader(this), 0);
        }
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            response.close();
            onFailure(call, new IOException("Unexpected code " + response));
            return;
        }
        String json = response.body().string();

        // Example: if page 3 returns "[]", page drops to 2, so the next refresh asks for page 3
        // again.
        if (json.equals("[]")) {
            fetcher.fragment.page--;
        }
        fetcher.fragment.handler.post(new ThemePageShowRunnable(this, json));
    }
}
