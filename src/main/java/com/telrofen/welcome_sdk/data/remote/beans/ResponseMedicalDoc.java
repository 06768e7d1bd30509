package com.telrofen.welcome_sdk.data.remote.beans;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the server reads from a medical (health insurance) card: the raw text, the member and his id,
 * the provider, the copays for emergency room and office visits and the pharmacy routing numbers.
 * An empty one stands for a card that was not processed.
 */
public class ResponseMedicalDoc {
  private String rawData;
  private String member;
  private String memberId;
  private String provider;
  private String copayEr;
  private String copayOv;
  private String rxBin;
  private String rxPcn;

  public ResponseMedicalDoc() {
  }

  public String getRawData() {
    return rawData;
  }

  public String getMember() {
    return member;
  }

  public String getMemberId() {
    return memberId;
  }

  public String getProvider() {
    return provider;
  }

  public String getCopayEr() {
    return copayEr;
  }

  public String getCopayOv() {
    return copayOv;
  }

  public String getRxBin() {
    return rxBin;
  }

  public String getRxPcn() {
    return rxPcn;
  }

  public static ResponseMedicalDoc parse(ResponseBody responseBody) throws IOException, JSONException {
    JSONObject json = new JSONObject(responseBody.string());
    ResponseMedicalDoc doc = new ResponseMedicalDoc();
    doc.rawData = json.optString("rawData", null);
    doc.member = json.optString("member", null);
    doc.memberId = json.optString("memberId", null);
    doc.provider = json.optString("provider", null);
    doc.copayEr = json.optString("copayEr", null);
    doc.copayOv = json.optString("copayOv", null);
    doc.rxBin = json.optString("rxBin", null);
    doc.rxPcn = json.optString("rxPcn", null);
    return doc;
  }
}
