package com.telrofen.welcome_sdk.data.remote.beans;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's answer to a face login: whether the face matched, the customer it matched, the
 * interview and its token, the session token and the login's transaction id.
 */
public class ResponseFaceLogin {
  private final Boolean faceMatch;
  private final String customerId;
  private final String interviewId;
  private final String interviewToken;
  private final String token;
  private final String transactionId;

  public ResponseFaceLogin(Boolean faceMatch, String customerId, String interviewId, String interviewToken,
      String token, String transactionId) {
    this.faceMatch = faceMatch;
    this.customerId = customerId;
    this.interviewId = interviewId;
    this.interviewToken = interviewToken;
    this.token = token;
    this.transactionId = transactionId;
  }

  public Boolean getFaceMatch() {
    return faceMatch;
  }

  public String getCustomerId() {
    return customerId;
  }

  public String getInterviewId() {
    return interviewId;
  }

  public String getInterviewToken() {
    return interviewToken;
  }

  public String getToken() {
    return token;
  }

  public String getTransactionId() {
    return transactionId;
  }

  public static ResponseFaceLogin parse(ResponseBody responseBody) throws IOException, JSONException {
    JSONObject json = new JSONObject(responseBody.string());
    return new ResponseFaceLogin(json.has("faceMatch") ? json.optBoolean("faceMatch") : null,
        json.optString("customerId", null), json.optString("interviewId", null),
        json.optString("interviewToken", null), json.optString("token", null),
        json.optString("transactionId", null));
  }
}
