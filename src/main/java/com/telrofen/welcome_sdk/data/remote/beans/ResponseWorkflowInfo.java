package com.telrofen.welcome_sdk.data.remote.beans;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The workflow the session runs.
 */
public class ResponseWorkflowInfo {
  private final String workflowId;

  public ResponseWorkflowInfo(String workflowId) {
    this.workflowId = workflowId;
  }

  public String getWorkflowId() {
    return workflowId;
  }

  public static ResponseWorkflowInfo parse(ResponseBody responseBody) throws IOException, JSONException {
    return new ResponseWorkflowInfo(new JSONObject(responseBody.string()).optString("workflowId", null));
  }
}
