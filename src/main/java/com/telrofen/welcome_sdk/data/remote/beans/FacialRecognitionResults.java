package com.telrofen.welcome_sdk.data.remote.beans;

import androidx.core.util.Pair;

import com.telrofen.welcome_sdk.commons.utils.JSONUtils;

import org.json.JSONObject;

/** The results of matching the selfie against the ID's photo, and whether the face belongs to a known user. */
public class FacialRecognitionResults {

    private final Pair<String, ResultsStatus> overall;
    private final boolean existingUser;

    private FacialRecognitionResults(Pair<String, ResultsStatus> overall, boolean existingUser) {
        this.overall = overall;
        this.existingUser = existingUser;
    }

    public static FacialRecognitionResults parse(JSONObject object) {
        Pair<String, ResultsStatus> overall = object.has("value") || object.has("status") ? JSONUtils.parseStatus(object) : null;
        return new FacialRecognitionResults(overall, object.optBoolean("existingUser"));
    }

    /** @return the overall score and status, or null when the server sent none */
    public Pair<String, ResultsStatus> getOverallScoreAndResultStatus() {
        return overall;
    }

    public String getOverallScore() {
        return overall == null ? null : overall.first;
    }

    public int getOverallStatusIconResId() {
        return IdVerificationResults.statusOrFail(overall).getIconResId();
    }

    public int getOverallStatusColorResId() {
        return IdVerificationResults.statusOrFail(overall).getColorResId();
    }

    public boolean getOverallStatusIsPositive() {
        return IdVerificationResults.statusOrFail(overall).isPositive();
    }

    public boolean isExistingUser() {
        return existingUser;
    }
}
