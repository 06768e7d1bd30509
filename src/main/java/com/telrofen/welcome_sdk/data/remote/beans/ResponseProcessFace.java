package com.telrofen.welcome_sdk.data.remote.beans;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/** The server's match of the selfie against the face on the ID. */
public class ResponseProcessFace {

    private final double confidence;
    private final boolean existingUser;

    private ResponseProcessFace(double confidence, boolean existingUser) {
        this.confidence = confidence;
        this.existingUser = existingUser;
    }

    public static ResponseProcessFace fromResponse(ResponseBody responseBody) throws IOException, JSONException {
        JSONObject json = new JSONObject(responseBody.string());
        return new ResponseProcessFace(json.optDouble("confidence", 0), json.optBoolean("existingUser"));
    }

    public double getConfidence() {
        return confidence;
    }

    public boolean isExistingUser() {
        return existingUser;
    }
}
