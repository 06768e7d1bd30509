package com.telrofen.welcome_sdk.data.remote.beans;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's acknowledgement of the device information sent to it.
 */
public class ResponseDeviceFingerprint {
  private final String status;

  public ResponseDeviceFingerprint(String status) {
    this.status = status;
  }

  public String getStatus() {
    return status;
  }

  public static ResponseDeviceFingerprint parse(ResponseBody responseBody) throws IOException, JSONException {
    return new ResponseDeviceFingerprint(new JSONObject(responseBody.string()).optString("status", null));
  }
}
