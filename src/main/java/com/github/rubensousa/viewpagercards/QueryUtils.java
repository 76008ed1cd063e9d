/*
 * Downloads a URL's body as UTF-8 text through the private fetch helper and parses it into one of
 * two lists: category objects for the main screen, or VideoInfo entries from a YouTube search
 * response. fetch throws IOException on any status but 200 and on timeouts. Both public methods
 * catch that and JSON errors alike, so a single malformed entry discards the whole list rather
 * than yielding a partial one.
 */
package com.github.rubensousa.viewpagercards;

import com.github.rubensousa.recycleview.models.VideoInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the app's two kinds of JSON. Each returns null when the fetch or the parsing fails, so
 * that the caller retries or reports the connection error.
 */
public final class QueryUtils {

    private QueryUtils() {
    }

    /**
     * The categories file: a JSON array of category objects, each read by MusikDJData.
     */
    public static ArrayList<MusikDJData> Fetch_NhacDJ_Data(String url) {
        try {
            // A body that is not a JSON array, such as an object or an error page, throws
            // JSONException here.
            JSONArray jsonArray = new JSONArray(fetch(url));
            ArrayList<MusikDJData> result = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // Every element must be an object; an array or string element throws and empties
                // the result to null.
                result.add(new MusikDJData(jsonArray.getJSONObject(i)));
            }
            return result;
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A YouTube Data API v3 search response: one VideoInfo per entry of items.
     */
    public static ArrayList<VideoInfo> Fetch_Youtube_Data(String url) {
        try {
            // Only the items array is read; paging tokens and other top-level keys are ignored.
            JSONArray items = new JSONObject(fetch(url)).getJSONArray("items");
            ArrayList<VideoInfo> result = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                JSONObject snippet = item.getJSONObject("snippet");
                // Each item needs id.videoId, snippet.title and snippet.thumbnails.default.url.
                // Any entry lacking one of them throws, and the whole result becomes null.
                result.add(new VideoInfo(item.getJSONObject("id").getString("videoId"),
                        snippet.getString("title"),
                        snippet.getJSONObject("thumbnails").getJSONObject("default").getString("url")));
            }
            return result;
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and reading get 10 seconds each, so a hung server ends in
        // SocketTimeoutException, an IOException, instead of blocking the task forever.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            // Any status other than 200, including another 2xx code, counts as a failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Reads in 8 KB chunks until read returns -1 at end of stream.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                // Decoding once, after all bytes are in, keeps a multi-byte UTF-8 character from
                // being split across chunk boundaries.
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs whether reading succeeds or throws, so the connection is released either way.
            connection.disconnect();
        }
    }
}
