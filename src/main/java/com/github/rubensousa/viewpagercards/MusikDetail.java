package com.github.rubensousa.viewpagercards;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of a category's items, read from a JSON object with keys title and playlist (an
 * array of YouTube Data API search URLs).
 */
public class MusikDetail {
    private String title;
    private ArrayList<String> playlist;

    public MusikDetail(JSONObject jsonObject) {
        // As in MusikDJData, a missing key ends parsing early and playlist stays null.
        try {
            title = jsonObject.getString("title");

            JSONArray jsonArray = jsonObject.getJSONArray("playlist");
            playlist = new ArrayList<String>();
            for (int i = 0; i < jsonArray.length(); i++) {
                playlist.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<String> getPlaylist() {
        return playlist;
    }
}
