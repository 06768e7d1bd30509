package com.telrofen.welcome_sdk.data.remote.beans;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's answer on a tax id (RFC): whether it is valid.
 */
public class ResponseValidateRfc {
  private final boolean valid;

  public ResponseValidateRfc(boolean valid) {
    this.valid = valid;
  }

  public boolean isValid() {
    return valid;
  }

  public static ResponseValidateRfc parse(ResponseBody responseBody) throws IOException, JSONException {
    JSONObject json = new JSONObject(responseBody.string());
    return new ResponseValidateRfc(json.optBoolean("valid", json.optBoolean("success")));
  }
}
