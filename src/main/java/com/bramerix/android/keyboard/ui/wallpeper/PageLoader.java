/*
 * Fetches one page of wallpaper results over HTTP on a worker thread and parses its "hits" array
 * into WallpaperModel objects with Gson. The models go to the UI thread inside a PageAppender. On
 * a null response or a JSON error it posts an empty list instead, so the refresh still finishes,
 * and it steps the fragment's page counter back.
 */
package com.bramerix.android.keyboard.ui.wallpeper;

import com.google.gson.Gson;
import com.bramerix.android.keyboard.utils.HttpUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PageLoader implements Runnable {
    final WallpaperFragment fragment;
    final int page;

    PageLoader(WallpaperFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void run() {
        try {
            String rawString = HttpUtils.get("https://pixabay" +
                    ".com/api/?key=YOUR_PIXABAY_API_KEY&page=" + page);
            // A null body counts as a failed request.
            if (rawString == null) {
                // Step the page counter back so the failed page is requested again
                if (fragment.page > 0) {
                    fragment.page--;
                }
                fragment.handler.post(new PageAppender(this, new ArrayList()));
                return;
            }
            ArrayList<WallpaperModel> models = new ArrayList<>();

            JSONObject jsonObject = new JSONObject(rawString);
            JSONArray array = jsonObject.getJSONArray("hits");
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                // Each hit is turned back into text and mapped by Gson, which fills only the
                // fields WallpaperModel declares.
                models.add(gson.fromJson(array.get(i).toString(), WallpaperModel.class));
            }
            fragment.handler.post(new PageAppender(this, models));
        } catch (JSONException e) {
            e.printStackTrace();
            // Same rollback as the null case. For example, a refresh moves page from 2 to 3; if
            // page 3 fails, it returns to 2 and the next refresh asks for 3 again.
            if (fragment.page > 0) {
                fragment.page--;
            }
            fragment.handler.post(new PageAppender(this, new ArrayList()));
        }
    }
}
