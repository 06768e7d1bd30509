package com.telrofen.welcome_sdk.data.remote.beans;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The video call session the server opened for the interview.
 */
public class ResponseCreateSession {
  private final String sessionId;

  public ResponseCreateSession(String sessionId) {
    this.sessionId = sessionId;
  }

  public String getSessionId() {
    return sessionId;
  }

  public static ResponseCreateSession parse(ResponseBody responseBody) throws IOException, JSONException {
    return new ResponseCreateSession(new JSONObject(responseBody.string()).optString("sessionId", null));
  }
}
