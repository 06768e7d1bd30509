package com.telrofen.welcome_sdk.data.remote.beans;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/** The server's checks of an uploaded side of the ID. */
public class ResponseIdScan {

    private final boolean classification;
    private final boolean readability;
    private final int sharpness;
    private final int glare;
    private final String side;

    private ResponseIdScan(boolean classification, boolean readability, int sharpness, int glare, String side) {
        this.classification = classification;
        this.readability = readability;
        this.sharpness = sharpness;
        this.glare = glare;
        this.side = side;
    }

    public static ResponseIdScan fromResponse(ResponseBody responseBody) throws IOException, JSONException {
        JSONObject json = new JSONObject(responseBody.string());
        return new ResponseIdScan(json.optBoolean("classification"), json.optBoolean("readability"),
                json.optInt("sharpness"), json.optInt("glare"), json.optString("side", null));
    }

    public boolean isClassification() {
        return classification;
    }

    public boolean isReadability() {
        return readability;
    }

    public int getSharpness() {
        return sharpness;
    }

    public int getGlare() {
        return glare;
    }

    public String getSide() {
        return side;
    }
}
