/*
 * Receives the result of a request for one page of an author's stickers. A successful body is read
 * as text and handed to StickerAuthorResultTask one second later through the activity's handler. A
 * failed HTTP status closes the response and takes the same path as a network error, which tells
 * the activity that the load failed.
 */
package com.bramerix.android.keyboard.ui.sticker;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class StickerAuthorFetchCallback implements Callback {
    final StickerAuthorFetchTask task;

    StickerAuthorFetchCallback(StickerAuthorFetchTask stickerAuthorFetchTask) {
        this.task = stickerAuthorFetchTask;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
        this.task.activity.onLoadFailed();
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            // OkHttp lets a body be read only once, so it is kept as a string for the delayed
            // task.
            String json = response.body().string();
            // An empty page means nothing more was found, so the page counter steps back.
            if (json.equals("[]")) {
                this.task.activity.page--;
            }
            this.task.activity.handler.postDelayed(new StickerAuthorResultTask(this, json), 1000);
        } else {
            response.close();
            // Wrapping the status lets one path serve both kinds of failure; for example, status
            // 404 becomes "HTTP 404".
            onFailure(call, new IOException("HTTP " + response.code()));
        }
    }
}
