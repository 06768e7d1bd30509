package com.telrofen.welcome_sdk.data.remote.beans;

import androidx.core.util.Pair;

import com.telrofen.welcome_sdk.commons.utils.JSONUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * The results of the government validation: the overall score, the validation's own status (its message and a
 * code, that tells why it could not be run), the face recognition confidence and each OCR field's validation.
 */
public class GovernmentValidationResults {

    private final Pair<String, ResultsStatus> overall;
    private final Pair<String, Pair<String, ResultsStatus>> status;
    private final Pair<String, ResultsStatus> recognitionConfidence;
    private final Map<String, Pair<String, ResultsStatus>> ocrValidationMap;

    private GovernmentValidationResults(Pair<String, ResultsStatus> overall, Pair<String, Pair<String, ResultsStatus>> status,
                                        Pair<String, ResultsStatus> recognitionConfidence,
                                        Map<String, Pair<String, ResultsStatus>> ocrValidationMap) {
        this.overall = overall;
        this.status = status;
        this.recognitionConfidence = recognitionConfidence;
        this.ocrValidationMap = ocrValidationMap;
    }

    public static GovernmentValidationResults parse(JSONObject object) {
        JSONObject validationStatus = object.optJSONObject("validationStatus");
        JSONObject confidence = object.optJSONObject("recognitionConfidence");
        return new GovernmentValidationResults(JSONUtils.parseStatus(object),
                validationStatus != null ? new Pair<>(validationStatus.optString("message", null), JSONUtils.parseStatus(validationStatus)) : null,
                confidence != null ? JSONUtils.parseStatus(confidence) : null,
                IdVerificationResults.parseStatusMap(object.optJSONObject("ocrValidation")));
    }

    public Pair<String, Pair<String, ResultsStatus>> getStatus() {
        return status;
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

    public Pair<String, ResultsStatus> getRecognitionConfidence() {
        return recognitionConfidence;
    }

    public Map<String, Pair<String, ResultsStatus>> getOcrValidationMap() {
        return ocrValidationMap;
    }
}
