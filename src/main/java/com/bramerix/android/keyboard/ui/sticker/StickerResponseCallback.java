/*
 * Handles the result of one sticker-page request off the main thread. Failures undo the page
 * advance and, on page 1, fall back to cached JSON. Successful bodies are posted to the fragment's
 * handler for saving and display.
 */
package com.bramerix.android.keyboard.ui.sticker;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class StickerResponseCallback implements Callback {
    final StickerFetchTask task;

    StickerResponseCallback(StickerFetchTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        task.fragment.handler.post(new FinishRefreshTask(task.fragment));
        // Undoes the page advance from a pull, so the next pull asks for the same page again; page
        // 1 is never lowered.
        if (task.fragment.page > 1) {
            task.fragment.page--;
        }
        // When page 1 fails, the cached list is shown instead; for example, with page 2 failing,
        // page drops to 1 and the cache is shown too.
        if (task.fragment.page == 1) {
            task.fragment.handler.post(new ParseStickerRunnable(this));
        }

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            response.close();
            // A non-2xx status is closed and treated like a network error, with the code in the
            // message, for example "HTTP 500".
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }

        String res = response.body().string();
        // An empty JSON array means the page had nothing, so the counter steps back and the next
        // pull asks for that page again.
        if (res.equals("[]")) {
            task.fragment.page--;
        }
        task.fragment.handler.post(new StickerListSaver(this, res));
    }
}
