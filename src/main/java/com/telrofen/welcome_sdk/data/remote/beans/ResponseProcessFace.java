package com.telrofen.welcome_sdk.data.remote.beans;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's face match of the selfie against the photo on the ID: the match confidence and
 * whether the face belongs to a user already known.
 */
public class ResponseProcessFace {
  private final double confidence;
  private final boolean existingUser;

  public ResponseProcessFace(double confidence, boolean existingUser) {
    this.confidence = confidence;
    this.existingUser = existingUser;
  }

  public double getConfidence() {
    return confidence;
  }

  public boolean isExistingUser() {
    return existingUser;
  }

  public static ResponseProcessFace parse(ResponseBody responseBody) throws IOException, JSONException {
    JSONObject json = new JSONObject(responseBody.string());
    return new ResponseProcessFace(json.optDouble("confidence", 0), json.optBoolean("existingUser"));
  }
}
