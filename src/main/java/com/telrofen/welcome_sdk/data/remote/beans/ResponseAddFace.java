package com.telrofen.welcome_sdk.data.remote.beans;

import com.telrofen.welcome_sdk.commons.utils.ErrorUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/** The server's check of an uploaded selfie frame. */
public class ResponseAddFace {

    private final double confidence;
    private final boolean bright;
    private final boolean hasLenses;
    /** What the capture found wrong with the frame (see ErrorUtils); 0 while nothing is. */
    private int errorCode;

    private ResponseAddFace(double confidence, boolean bright, boolean hasLenses) {
        this.confidence = confidence;
        this.bright = bright;
        this.hasLenses = hasLenses;
    }

    /** An answer with nothing measured and no error yet. */
    public ResponseAddFace() {
        this(0, false, false);
    }

    /** Stands for an upload that failed with error: carries the error's code. */
    public ResponseAddFace(Throwable error) {
        this(0, false, false);
        this.errorCode = ErrorUtils.getErrorCode(error);
    }

    public static ResponseAddFace fromResponse(ResponseBody responseBody) throws IOException, JSONException {
        JSONObject json = new JSONObject(responseBody.string());
        return new ResponseAddFace(json.optDouble("confidence", 0), json.optBoolean("isBright"), json.optBoolean("hasLenses"));
    }

    public double getConfidence() {
        return confidence;
    }

    public boolean isBright() {
        return bright;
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
}
