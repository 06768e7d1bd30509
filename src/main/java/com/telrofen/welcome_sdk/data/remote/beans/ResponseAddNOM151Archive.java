package com.telrofen.welcome_sdk.data.remote.beans;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The NOM-151 archive signature the server made for the session.
 */
public class ResponseAddNOM151Archive {
  private final String signature;

  public ResponseAddNOM151Archive(String signature) {
    this.signature = signature;
  }

  public String getSignature() {
    return signature;
  }

  public static ResponseAddNOM151Archive parse(ResponseBody responseBody) throws IOException, JSONException {
    return new ResponseAddNOM151Archive(new JSONObject(responseBody.string()).optString("signature", null));
  }
}
