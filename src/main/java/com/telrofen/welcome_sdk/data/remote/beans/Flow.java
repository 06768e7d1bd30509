package com.telrofen.welcome_sdk.data.remote.beans;

import org.json.JSONObject;

/**
 * A flow (onboarding configuration) as the server lists it: its id and name.
 */
public class Flow {
  private final String id;
  private final String name;

  public Flow(String id, String name) {
    this.id = id;
    this.name = name;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  /** A flow from its JSON, or null when the JSON carries no id. */
  public static Flow parseFlowOrNull(JSONObject json) {
    String id = json.optString("_id", json.optString("id", ""));
    if (id.isEmpty()) {
      return null;
    }
    return new Flow(id, json.optString("name", null));
  }
}
