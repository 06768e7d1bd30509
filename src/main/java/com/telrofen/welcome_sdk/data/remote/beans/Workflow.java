package com.telrofen.welcome_sdk.data.remote.beans;

import org.json.JSONObject;

/**
 * A workflow as the server lists it: its id and name.
 */
public class Workflow {
  private final String id;
  private final String name;

  public Workflow(String id, String name) {
    this.id = id;
    this.name = name;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public static Workflow fromJson(JSONObject json) {
    return new Workflow(json.optString("_id", json.optString("id", null)), json.optString("name", null));
  }
}
