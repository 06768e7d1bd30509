/*
 * Represents one targeting rule as a key, an operator and a value, all strings, and converts
 * single rules and lists of rules to and from JSON. The static list methods delegate to the
 * instance toJson and fromJson through string form, so each element is serialized to text and then
 * parsed again. Keys absent from the JSON leave the matching field untouched. The setters return
 * this, so calls can be chained.
 */
package com.instabug.survey.common.models;

import com.instabug.library.internal.storage.cache.Cacheable;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Condition implements Cacheable, Serializable {
    private String key;
    private String operator;
    private String value;

    /**
     * Builds a fresh Condition for each array element; an element that is not an object makes
     * getJSONObject throw JSONException, which aborts the whole list.
     */
    public static ArrayList<Condition> fromJson(JSONArray conditionJson) throws JSONException {
        ArrayList<Condition> conditions = new ArrayList<>();
        for (int i = 0; i < conditionJson.length(); i++) {
            Condition condition = new Condition();
            condition.fromJson(conditionJson.getJSONObject(i).toString());
            conditions.add(condition);
        }

        return conditions;
    }

    public static JSONArray toJson(ArrayList<Condition> conditions) throws JSONException {
        JSONArray conditionsJsonArray = new JSONArray();
        // A null list yields an empty array rather than failing, so an unset field still
        // serializes as "[]".
        if (conditions == null) return conditionsJsonArray;
        for (int i = 0; i < conditions.size(); i++) {
            JSONObject conditionJson = new JSONObject(conditions.get(i).toJson());
            conditionsJsonArray.put(conditionJson);
        }
        return conditionsJsonArray;
    }

    @Override
    public String toString() {
        return "(key: " + key + ") " + operator + " (value: " + value + ")";
    }

    @Override
    public String toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // org.json's put removes the key when given null, so a null key, value or operator is left
        // out of the output instead of being written as null.
        json.put("key", getKey())
                .put("value", value)
                .put("operator", operator);

        return json.toString();
    }

    @Override
    public void fromJson(String jsonString) throws JSONException {
        JSONObject conditionJson = new JSONObject(jsonString);
        if (conditionJson.has("key")) {
            setKey(conditionJson.getString("key"));
        }
        if (conditionJson.has("value")) {
            setValue(conditionJson.getString("value"));
        }
        if (conditionJson.has("operator")) {
            setOperator(conditionJson.getString("operator"));
        }
    }

    public String getKey() {
        return key;
    }

    public String getOperator() {
        return operator;
    }

    public String getValue() {
        return value;
    }

    public Condition setKey(String key) {
        this.key = key;
        return this;
    }

    public Condition setOperator(String operator) {
        this.operator = operator;
        return this;
    }

    public Condition setValue(String value) {
        this.value = value;
        return this;
    }
}
