package com.telrofen.welcome_sdk.data.remote.beans;

import androidx.core.util.Pair;

import com.telrofen.welcome_sdk.commons.utils.JSONUtils;

import org.json.JSONObject;

/** The results of the liveness check: the overall score, the liveness score and the photo quality. */
public class LivenessCheckResults {

    private final Pair<String, ResultsStatus> overall;
    private final Pair<String, ResultsStatus> livenessScore;
    private final Pair<String, ResultsStatus> photoQuality;

    private LivenessCheckResults(Pair<String, ResultsStatus> overall, Pair<String, ResultsStatus> livenessScore,
                                 Pair<String, ResultsStatus> photoQuality) {
        this.overall = overall;
        this.livenessScore = livenessScore;
        this.photoQuality = photoQuality;
    }

    public static LivenessCheckResults parse(JSONObject object) {
        JSONObject liveness = object.optJSONObject("livenessScore");
        JSONObject quality = object.optJSONObject("photoQuality");
        return new LivenessCheckResults(JSONUtils.parseStatus(object), liveness != null ? JSONUtils.parseStatus(liveness) : null,
                quality != null ? JSONUtils.parseStatus(quality) : null);
    }

    public String getOverallScore() {
        return overall.first;
    }

    public int getOverallStatusIconResId() {
        return IdVerificationResults.statusOrFail(overall).getIconResId();
    }

    public int getOverallStatusColorResId() {
        return IdVerificationResults.statusOrFail(overall).getColorResId();
    }

    public Pair<String, ResultsStatus> getLivenessScore() {
        return livenessScore;
    }

    public Pair<String, ResultsStatus> getPhotoQuality() {
        return photoQuality;
    }
}
