package com.telrofen.welcome_sdk.data.remote.beans;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The address the server hands out for uploading a session's screen recording.
 */
public class ResponseGenerateSessionRecordingUrl {
  private final String url;

  public ResponseGenerateSessionRecordingUrl(String url) {
    this.url = url;
  }

  public String getUrl() {
    return url;
  }

  public static ResponseGenerateSessionRecordingUrl parse(ResponseBody responseBody)
      throws IOException, JSONException {
    return new ResponseGenerateSessionRecordingUrl(new JSONObject(responseBody.string()).getString("url"));
  }
}
