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
  public final Boolean faceMatch;
  public final String customerId;
  private final String interviewId;
  private final String interviewToken;
  public final String token;
  public final String transactionId;
  public final boolean spoofAttempt;
  public final Boolean hasFaceMask;

  public ResponseFaceLogin(Boolean faceMatch, String customerId, String interviewId, String interviewToken,
      String token, String transactionId) {
    this(faceMatch, customerId, interviewId, interviewToken, token, transactionId, false, null);
  }

  public ResponseFaceLogin(Boolean faceMatch, String customerId, String interviewId, String interviewToken,
      String token, String transactionId, boolean spoofAttempt, Boolean hasFaceMask) {
    this.faceMatch = faceMatch;
    this.customerId = customerId;
    this.interviewId = interviewId;
    this.interviewToken = interviewToken;
    this.token = token;
    this.transactionId = transactionId;
    this.spoofAttempt = spoofAttempt;
    this.hasFaceMask = hasFaceMask;
  }

  /** No login answer: no match. */
  public ResponseFaceLogin() {
    this(false, null, null, null, null, null);
  }

  /** A login the device made itself for the customer whose token is given; no match decided yet. */
  public ResponseFaceLogin(String token) {
    this(false, null, null, null, token, null);
  }

  /** A local recognition's answer: the customer the face matched and whether it matched. */
  public ResponseFaceLogin(String customerId, boolean faceMatch) {
    this(faceMatch, customerId, null, null, null, null);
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
        json.optString("transactionId", null), json.optBoolean("spoofAttempt", false),
        json.has("hasFaceMask") ? json.optBoolean("hasFaceMask") : null);
  }
}
