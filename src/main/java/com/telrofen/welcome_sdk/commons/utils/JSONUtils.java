package com.telrofen.welcome_sdk.commons.utils;

import androidx.core.util.Pair;

import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Turns server JSON into plain maps and lists, so answers can be handed on as they came, and reads check outcomes. */
public final class JSONUtils {

    private JSONUtils() {
    }

    /** The object's members, nested objects as maps and arrays as lists; JSON null becomes null. */
    public static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, toValue(object.get(key)));
        }
        return map;
    }

    /**
     * A check's score and outcome: its "value" as text and its "status" (OK, FAIL or MANUAL, in any case);
     * a status the SDK doesn't know is left null.
     */
    public static Pair<String, ResultsStatus> parseStatus(JSONObject object) {
        String value = object.isNull("value") ? null : object.optString("value", null);
        ResultsStatus status = null;
        String name = object.optString("status", "").toUpperCase(Locale.US);
        for (ResultsStatus candidate : ResultsStatus.values()) {
            if (candidate.name().equals(name)) {
                status = candidate;
            }
        }
        return new Pair<>(value, status);
    }

    private static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(toValue(array.get(i)));
        }
        return list;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return toList((JSONArray) value);
        }
        return value == JSONObject.NULL ? null : value;
    }
}
