package com.telrofen.welcome_sdk.data.remote.beans;

import androidx.core.util.Pair;

import com.telrofen.welcome_sdk.commons.utils.JSONUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/** The results of the ID capture and verification: the overall score and each check, by name. */
public class IdVerificationResults {

    private final Pair<String, ResultsStatus> overall;
    private final Map<String, Pair<String, ResultsStatus>> photoSecurityAndQualityMap;
    private final Map<String, Pair<String, ResultsStatus>> idSpecificMap;
    private final boolean manualCheckNeeded;

    private IdVerificationResults(Pair<String, ResultsStatus> overall, Map<String, Pair<String, ResultsStatus>> photoSecurityAndQualityMap,
                                  Map<String, Pair<String, ResultsStatus>> idSpecificMap, boolean manualCheckNeeded) {
        this.overall = overall;
        this.photoSecurityAndQualityMap = photoSecurityAndQualityMap;
        this.idSpecificMap = idSpecificMap;
        this.manualCheckNeeded = manualCheckNeeded;
    }

    public static IdVerificationResults parse(JSONObject object) {
        Pair<String, ResultsStatus> overall = JSONUtils.parseStatus(object);
        ResultsStatus status = overall.second;
        return new IdVerificationResults(overall, parseStatusMap(object.optJSONObject("photoSecurityAndQuality")),
                parseStatusMap(object.optJSONObject("idSpecific")), status == ResultsStatus.MANUAL);
    }

    /** Each member of the object, read as a value and status, in the server's order. */
    static Map<String, Pair<String, ResultsStatus>> parseStatusMap(JSONObject object) {
        Map<String, Pair<String, ResultsStatus>> map = new LinkedHashMap<>();
        if (object == null) {
            return map;
        }
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            JSONObject check = object.optJSONObject(key);
            map.put(key, check != null ? JSONUtils.parseStatus(check) : new Pair<>(object.optString(key, null), null));
        }
        return map;
    }

    public String getOverallScore() {
        return overall.first;
    }

    public int getOverallStatusIconResId() {
        return statusOrFail(overall).getIconResId();
    }

    public int getOverallStatusColorResId() {
        return statusOrFail(overall).getColorResId();
    }

    public boolean isManualCheckNeeded() {
        return manualCheckNeeded;
    }

    public Map<String, Pair<String, ResultsStatus>> getPhotoSecurityAndQualityMap() {
        return photoSecurityAndQualityMap;
    }

    public Map<String, Pair<String, ResultsStatus>> getIdSpecificMap() {
        return idSpecificMap;
    }

    // A check the server gave no status for is shown as failed.
    static ResultsStatus statusOrFail(Pair<String, ResultsStatus> pair) {
        return pair == null || pair.second == null ? ResultsStatus.FAIL : pair.second;
    }
}
