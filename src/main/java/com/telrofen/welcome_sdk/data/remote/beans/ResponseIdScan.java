package com.telrofen.welcome_sdk.data.remote.beans;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's check of one uploaded ID side: whether it was classified and is readable, the
 * glare, sharpness and shadow measured, the id type and issue it was classified as, the MRZ read,
 * and the server's advice on the next steps (skip the back side, skip the glare checks). A scan the
 * server rejected for finding no face keeps that error.
 */
public class ResponseIdScan {
  public boolean classification;
  public boolean readability;
  public double glare;
  public double sharpness;
  public double shadow;
  public String type;
  public String classifiedIdType;
  public String issueName;
  public int issueYear;
  public String countryCode;
  public String mrz;
  public String failReason;
  public boolean skipBackIdCapture;
  public boolean skipGlareCheck;
  public boolean skipGlareBackId;
  public BiometricConsentInfo biometricConsentInfo;
  public Throwable error;

  public ResponseIdScan() {
  }

  /** A scan the server turned down with the given error, for the id type that was uploaded. */
  public ResponseIdScan(Throwable error, String classifiedIdType) {
    this.error = error;
    this.classifiedIdType = classifiedIdType;
    this.type = classifiedIdType;
  }

  public boolean isClassified() {
    return classification;
  }

  public boolean isReadable() {
    return readability;
  }

  public double getGlare() {
    return glare;
  }

  public double getSharpness() {
    return sharpness;
  }

  public String getIdType() {
    return type;
  }

  public String getCountryCode() {
    return countryCode;
  }

  public String getFailReason() {
    return failReason;
  }

  public boolean shouldSkipBackIdCapture() {
    return skipBackIdCapture;
  }

  public boolean isSkipGlareCheck() {
    return skipGlareCheck;
  }

  public boolean isGlareCheckSkipped() {
    return skipGlareCheck;
  }

  public boolean isSkipGlareBackId() {
    return skipGlareBackId;
  }

  public BiometricConsentInfo getBiometricConsentInfo() {
    return biometricConsentInfo;
  }

  // Reflective entry point of the callers: args[0] is the scan; the two keys sum to 2 for the
  // issue name and to 1 for the issue year.
  public static Object dispatch(Object[] args, int first, int second, int third) {
    ResponseIdScan scan = (ResponseIdScan) args[0];
    switch (first + second) {
      case 2:
        return scan.issueName;
      case 1:
        return scan.issueYear;
      default:
        throw new IllegalArgumentException("No field for key " + (first + second));
    }
  }

  public static ResponseIdScan parse(ResponseBody responseBody) throws IOException, JSONException {
    JSONObject json = new JSONObject(responseBody.string());
    ResponseIdScan scan = new ResponseIdScan();
    scan.classification = json.optBoolean("classification");
    scan.readability = json.optBoolean("readability");
    scan.glare = json.optDouble("glare", 0);
    scan.sharpness = json.optDouble("sharpness", 0);
    scan.shadow = json.optDouble("shadow", 0);
    scan.type = json.optString("type", null);
    scan.classifiedIdType = json.optString("classifiedIdType", scan.type);
    scan.issueName = json.optString("issueName", null);
    scan.issueYear = json.optInt("issueYear");
    scan.countryCode = json.optString("countryCode", null);
    scan.mrz = json.optString("mrz", null);
    scan.failReason = json.optString("failReason", null);
    scan.skipBackIdCapture = json.optBoolean("skipBackIdCapture");
    scan.skipGlareCheck = json.optBoolean("skipGlareCheck");
    scan.skipGlareBackId = json.optBoolean("skipGlareBackId");
    JSONObject consent = json.optJSONObject("biometricConsent");
    if (consent != null) {
      scan.biometricConsentInfo = new BiometricConsentInfo(consent.optString("regulationType", ""),
          consent.optBoolean("showMandatoryConsent"));
    }
    return scan;
  }
}
