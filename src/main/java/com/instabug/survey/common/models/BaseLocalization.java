/*
 * Holds a survey's localization state (whether it is localized, the current locale and the list of
 * available locales) and copies it to and from JSON objects. localizationFromJson reads the
 * "localized", "current_locale" and "locales" keys, and localizationToJson writes them back into a
 * caller-supplied object, leaving out fields that are null.
 */
package com.instabug.survey.common.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseLocalization implements Serializable {

    private boolean isLocalized = false;
    private String currentLocale;
    private List<String> locales;

    public List<String> getLocales() {

        // Never returns null: an unset list reads as an immutable empty list, so callers must not
        // add to the result in that case.
        return locales == null ? Collections.<String>emptyList() : locales;
    }

    public void localizationFromJson(JSONObject jsonObject) throws JSONException{

        setLocalized(jsonObject.optBoolean("localized", false));
        setCurrentLocale(jsonObject.optString("current_locale"));

        // Locales are replaced only when the key exists; otherwise the earlier list, possibly
        // null, is kept.
        if (jsonObject.has("locales")) {
            JSONArray localesJsonArray = jsonObject.getJSONArray("locales");
            setLocaleFromJson(localesJsonArray);
        }
    }

    public void localizationToJson(JSONObject jsonObject) throws JSONException {

        if (jsonObject == null) {
            return;
        }

        jsonObject.put("localized", isLocalized);

        // Null fields are omitted rather than written, so an object with no locales produces no
        // "locales" key.
        if (locales != null) {
            jsonObject.put("locales", new JSONArray(locales));
        }

        if (currentLocale != null) {
            jsonObject.put("current_locale", currentLocale);
        }

    }

    public void setLocaleFromJson(JSONArray localesJsonArray) throws JSONException{

        List<String> locales = new ArrayList<>();
        int localesSize = localesJsonArray.length();

        for (int i = 0; i < localesSize; i++) {
            locales.add(localesJsonArray.getString(i));
        }

        setLocales(locales);
    }

    public String getCurrentLocale() {
        return currentLocale;
    }

    public boolean isLocalized() {
        return isLocalized;
    }

    public void setCurrentLocale(String currentLocale) {
        this.currentLocale = currentLocale;
    }

    public void setLocales(List<String> locales) {
        this.locales = locales;
    }

    public void setLocalized(boolean localized) {
        isLocalized = localized;
    }
}
