/*
 * Holds one item of an announcement: title, description, options, type, answer, a config, and a
 * list of NewFeature entries. The static fromJson and toJson convert whole lists by passing each
 * element through the instance methods as JSON text. Features are converted by NewFeature and the
 * config by AnnouncementConfig. hasNoIcons is derived from the features only when setHasNoIcons is
 * called, and it is never serialized.
 */
package com.instabug.survey.announcements.models;

import com.instabug.library.internal.storage.cache.Cacheable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnnouncementItem implements Serializable, Cacheable {
    private long id;
    private String title;
    private ArrayList<String> options;
    private ArrayList<NewFeature> newFeatures;
    private int type;
    private String answer;
    private String description;
    private AnnouncementConfig announcementConfig;

    /**
     * This stays false until setHasNoIcons runs, and it is not restored by fromJson.
     */
    private boolean hasNoIcons;

    public AnnouncementItem() {
    }

    /**
     * A null array gives an empty list rather than null.
     */
    public static ArrayList<AnnouncementItem> fromJson(JSONArray jsonArray) throws JSONException {
        ArrayList<AnnouncementItem> announcementItems = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                AnnouncementItem announcementItem = new AnnouncementItem();
                announcementItem.fromJson(jsonObject.toString());
                announcementItems.add(announcementItem);
            }
        }
        return announcementItems;
    }

    /**
     * A null list gives an empty array. Each item goes through its own toJson text and is parsed
     * back into a JSONObject.
     */
    public static JSONArray toJson(ArrayList<AnnouncementItem> announcementItems) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        if (announcementItems != null) {
            for (AnnouncementItem item : announcementItems) {
                jsonArray.put(new JSONObject(item.toJson()));
            }
        }
        return jsonArray;
    }

    /**
     * The result is true unless at least one feature has a non-null, non-empty icon URL, and a
     * null feature list also gives true. For example, icons "" and null give true, while adding
     * one feature with any non-empty URL gives false.
     */
    public void setHasNoIcons() {
        this.hasNoIcons = true;
        if (getNewFeatures() != null) {
            for (NewFeature newFeature : getNewFeatures()) {
                if (newFeature.getIconUrl() != null && !newFeature.getIconUrl().equals("")) {
                    this.hasNoIcons = false;
                }
            }
        }
    }

    /**
     * A null title, answer or description is written as "", and null options become an empty
     * array, so these keys are always present in the output.
     */
    @Override
    public String toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", getId())
                .put("title", getTitle() != null ? getTitle() : "")
                .put("options", getOptions() != null ? new JSONArray(getOptions()) : new JSONArray())
                .put("features", NewFeature.toJson(getNewFeatures()))
                .put("type", getType())
                .put("answer", getAnswer() != null ? getAnswer() : "")
                .put("description", getDescription() != null ? getDescription() : "")
                .put("type", getType())
                .put("config", AnnouncementConfig.toJson(getAnnouncementConfig()));


        return jsonObject.toString();
    }

    @Override
    public void fromJson(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);
        if (jsonObject.has("id")) {
            setId(jsonObject.getLong("id"));
        }
        if (jsonObject.has("title")) {
            setTitle(jsonObject.getString("title"));
        }
        if (jsonObject.has("description")) {
            setDescription(jsonObject.getString("description"));
        }
        if (jsonObject.has("options")) {
            JSONArray options = jsonObject.getJSONArray("options");
            ArrayList<String> opt = new ArrayList<>();
            for (int i = 0; i < options.length(); i++) {
                opt.add(options.getString(i));
            }
            setOptions(opt);
        }
        if (jsonObject.has("features")) {
            setNewFeatures(NewFeature.fromJson(jsonObject.getJSONArray("features")));
        }
        if (jsonObject.has("type")) {
            setType(jsonObject.getInt("type"));
        }
        if (jsonObject.has("answer")) {
            this.setAnswer(jsonObject.getString("answer"));
        }
        if (jsonObject.has("config")) {
            this.setAnnouncementConfig(AnnouncementConfig.fromJson(jsonObject.getJSONObject("config")));
        }

    }

    public AnnouncementConfig getAnnouncementConfig() {
        return announcementConfig;
    }

    public String getAnswer() {
        return answer;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public ArrayList<NewFeature> getNewFeatures() {
        return newFeatures;
    }

    public List<String> getOptions() {
        return options;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * Codes 100 and 101 map to names, and every other code maps to an empty string, as in
     * Announcement.
     */
    public String getTypeAsString() {
        String typeAsString;
        switch (type) {
            case 100:
                typeAsString = "WhatsNew";
                break;
            case 101:
                typeAsString = "UpdateMessage";
                break;
            default:
                typeAsString = "";
        }

        return typeAsString;
    }

    public boolean hasNoIcons() {
        return hasNoIcons;
    }

    public void setAnnouncementConfig(AnnouncementConfig announcementConfig) {
        this.announcementConfig = announcementConfig;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNewFeatures(ArrayList<NewFeature> newFeatures) {
        this.newFeatures = newFeatures;
    }

    public void setOptions(ArrayList<String> options) {
        this.options = options;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
