/*
 * Holds one feature entry (id, title, description, icon URL) that is converted to and from JSON.
 * Because the constructor is private, other classes obtain instances through the static fromJson.
 * AnnouncementItem reads the icon URL to decide whether it has any icons.
 */
package com.instabug.survey.announcements.models;

import com.instabug.library.internal.storage.cache.Cacheable;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewFeature implements Serializable, Cacheable {

    private String title;
    private String description;
    private String iconUrl;
    private long id;

    private NewFeature() {
    }

    /**
     * array.length() is called directly, so the array must be non-null; an empty array gives an
     * empty list.
     */
    public static ArrayList<NewFeature> fromJson(JSONArray array) throws JSONException {
        ArrayList<NewFeature> features = new ArrayList<>();

        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            NewFeature feature = new NewFeature();
            feature.fromJson(jsonObject.toString());
            features.add(feature);
        }
        return features;
    }

    /**
     * A null list gives an empty array.
     */
    public static JSONArray toJson(ArrayList<NewFeature> features) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        if (features != null) {
            for (NewFeature feature : features) {
                jsonArray.put(new JSONObject(feature.toJson()));
            }
        }


        return jsonArray;
    }

    @Override
    public String toJson() throws JSONException {
        // org.json's put drops the key when given a null value, so a null title, description or
        // icon URL is left out of the output.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", getId())
                .put("title", title)
                .put("description", description)
                .put("icon_url", iconUrl);
        return jsonObject.toString();
    }

    @Override
    public void fromJson(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);
        // A missing id becomes -1.
        if (jsonObject.has("id")) {
            setId(jsonObject.getLong("id"));
        } else {
            setId(-1);
        }
        if (jsonObject.has("title")) {
            setTitle(jsonObject.getString("title"));
        }
        if (jsonObject.has("description")) {
            setDescription(jsonObject.getString("description"));
        }
        // A missing icon_url becomes an empty string, which AnnouncementItem.setHasNoIcons counts
        // as having no icon.
        setIconUrl(jsonObject.optString("icon_url", ""));
    }


    private void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
