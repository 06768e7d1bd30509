package com.telrofen.welcome_sdk.data.remote.beans;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The outcome of the server's antifraud check on the session.
 */
public class ResponseAntifraud {
  private final String status;

  public ResponseAntifraud(String status) {
    this.status = status;
  }

  public String antifraudStatus() {
    return status;
  }

  public static ResponseAntifraud parse(ResponseBody responseBody) throws IOException, JSONException {
    JSONObject json = new JSONObject(responseBody.string());
    return new ResponseAntifraud(json.optString("status", null));
  }
}
