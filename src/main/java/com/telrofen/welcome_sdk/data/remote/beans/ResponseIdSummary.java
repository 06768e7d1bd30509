package com.telrofen.welcome_sdk.data.remote.beans;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's summary of the ID sides it holds for the session: the front and back scan results
 * and whether the document has one side only.
 */
public class ResponseIdSummary {
  private final AddResult front;
  private final AddResult back;
  private final boolean oneSided;

  public ResponseIdSummary(AddResult front, AddResult back, boolean oneSided) {
    this.front = front;
    this.back = back;
    this.oneSided = oneSided;
  }

  public AddResult getFront() {
    return front;
  }

  public AddResult getBack() {
    return back;
  }

  public boolean isOneSided() {
    return oneSided;
  }

  // Reflective entry point of the callers: args[0] is the summary, whose back side is read.
  public static Object readSummaryField(Object[] args, int first, int second, int third) {
    return ((ResponseIdSummary) args[0]).getBack();
  }

  public static ResponseIdSummary parse(ResponseBody responseBody) throws IOException, JSONException {
    JSONObject json = new JSONObject(responseBody.string());
    return new ResponseIdSummary(AddResult.Companion.fromJson(json.optJSONObject("front")),
        AddResult.Companion.fromJson(json.optJSONObject("back")), json.optBoolean("oneSided"));
  }
}
