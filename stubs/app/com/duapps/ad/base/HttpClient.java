package com.duapps.ad.base;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the DU ad SDK's HTTP client (the SDK is not served): a plain GET of the given URL on
 * the calling thread, with If-Modified-Since; the JSON body and the Last-Modified time go to the callback.
 */
public final class HttpClient {

    public static final int ERROR_IO = -100;
    private static final int TIMEOUT_MS = 15000;

    private HttpClient() {
    }

    public abstract static class HttpCallback {
        public abstract void onSuccess(int statusCode, HttpResponse response);

        public abstract void onFailure(int errorCode, String errorMessage);
    }

    public static final class HttpResponse {
        public long lastModified;
        public JSONObject json;
    }

    public static void get(URL url, HttpCallback callback, long lastModified) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (lastModified > 0) {
                connection.setIfModifiedSince(lastModified);
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_NOT_MODIFIED) {
                callback.onFailure(code, connection.getResponseMessage());
                return;
            }
            HttpResponse response = new HttpResponse();
            response.lastModified = connection.getHeaderFieldDate("Last-Modified", lastModified);
            if (code == HttpURLConnection.HTTP_OK) {
                response.json = parse(connection.getInputStream());
            }
            callback.onSuccess(code, response);
        } catch (IOException e) {
            callback.onFailure(ERROR_IO, e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static JSONObject parse(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream stream = in) {
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        try {
            return new JSONObject(out.toString("UTF-8"));
        } catch (JSONException e) {
            return null;
        }
    }
}
