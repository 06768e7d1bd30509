package com.telrofen.welcome_sdk.data.remote.beans;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The session token the server hands out when a face authentication starts.
 */
public class ResponseInitFaceAuth {
  private final String token;

  public ResponseInitFaceAuth(String token) {
    this.token = token;
  }

  public String getToken() {
    return token;
  }

  public static ResponseInitFaceAuth parse(ResponseBody responseBody) throws IOException, JSONException {
    return new ResponseInitFaceAuth(new JSONObject(responseBody.string()).optString("token", null));
  }
}
