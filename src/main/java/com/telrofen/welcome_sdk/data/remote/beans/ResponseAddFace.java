package com.telrofen.welcome_sdk.data.remote.beans;

import com.telrofen.welcome_sdk.commons.utils.ErrorUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/** The server's check of an uploaded selfie frame. */
public class ResponseAddFace {

    private final boolean hasLenses;
    /** What the capture found wrong with the frame (see ErrorUtils); 0 while nothing is. */
    private int errorCode;
    /** How likely the face is a spoof, 0 to 1; -1 while no score was measured. */
    private double spoofScore = -1;
    /** Whether the face was recognized; null when the answer tells nothing of it. */
    private Boolean recognitionResult;
    private boolean scoreCheckPassed = true;
    private boolean faceAttributeIssue;
    private boolean livenessFailed;
    private boolean blurry;
    private boolean faceMask;
    private boolean retryRequired;

    private ResponseAddFace(boolean hasLenses) {
        this.hasLenses = hasLenses;
    }

    /** An answer with nothing measured and no error yet. */
    public ResponseAddFace() {
        this(false);
    }

    /** Stands for an upload that failed with error: carries the error's code. */
    public ResponseAddFace(Throwable error) {
        this(false);
        this.errorCode = ErrorUtils.getErrorCode(error);
    }

    public static ResponseAddFace fromResponse(ResponseBody responseBody) throws IOException, JSONException {
        JSONObject json = new JSONObject(responseBody.string());
        ResponseAddFace face = new ResponseAddFace(json.optBoolean("hasLenses"));
        face.spoofScore = json.optDouble("spoofScore", -1);
        face.recognitionResult = json.has("recognitionResult") ? json.optBoolean("recognitionResult") : null;
        face.scoreCheckPassed = json.optBoolean("scoreCheckPassed", true);
        face.faceAttributeIssue = json.optBoolean("faceAttributeIssue");
        face.livenessFailed = json.optBoolean("livenessFailed");
        face.blurry = json.optBoolean("isBlurry");
        face.faceMask = json.optBoolean("hasFaceMask");
        face.retryRequired = json.optBoolean("retryRequired");
        return face;
    }

    public boolean hasLenses() {
        return hasLenses;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean hasError() {
        return errorCode != 0;
    }

    public double getSpoofScore() {
        return spoofScore;
    }

    public void setSpoofScore(double spoofScore) {
        this.spoofScore = spoofScore;
    }

    public Boolean getRecognitionResult() {
        return recognitionResult;
    }

    public boolean passesScoreCheck() {
        return scoreCheckPassed;
    }

    public boolean hasFaceAttributeIssue() {
        return faceAttributeIssue;
    }

    public boolean isLivenessFailed() {
        return livenessFailed;
    }

    public boolean hasFaceMask() {
        return faceMask;
    }

    /** Whether the server asks for the selfie to be taken again. */
    public boolean isRetryRequired() {
        return retryRequired;
    }

    /** Entry for callers that pass the answer packed in args: the two keys add up to 1 for whether the face is blurry. */
    public static Object dispatchCall(Object[] args, int first, int second, int hash) {
        ResponseAddFace face = (ResponseAddFace) args[0];
        switch (first + second) {
            case 1:
                return face.blurry;
            default:
                throw new IllegalArgumentException("No ResponseAddFace member " + (first + second));
        }
    }
}
