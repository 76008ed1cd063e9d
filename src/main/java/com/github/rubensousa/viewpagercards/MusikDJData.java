/*
 * Holds one category of the remote JSON: its header title, background color, comment URL and the
 * MusikDetail entries built from its items array.
 */
package com.github.rubensousa.viewpagercards;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MusikDJData {
    private String title;
    private String bgColor;
    private String urlComment;
    private ArrayList<MusikDetail> details;

    /**
     * Keys are read in order, and a missing key throws a JSONException that is printed and
     * swallowed. Fields read before the failure keep their values and later ones stay null, so a
     * missing items array leaves details null.
     */
    public MusikDJData(JSONObject jsonObject) {
        try {
            title = jsonObject.getString("header");
            bgColor = jsonObject.getString("bgcolor");
            urlComment = jsonObject.getString("urlComment");

            JSONArray jsonArray = jsonObject.getJSONArray("items");
            jsonArray.length();

            details = new ArrayList<MusikDetail>();
            for(int i = 0; i < jsonArray.length(); i++) {
                if (jsonArray.getJSONObject(i) == null)
                    continue;
                JSONObject aInfoVideo = jsonArray.getJSONObject(i);
                details.add(new MusikDetail(aInfoVideo));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getBgColor() {
        return bgColor;
    }

    public ArrayList<MusikDetail> getDetails() {
        return details;
    }

    public String getTitle() {
        return title;
    }
}
