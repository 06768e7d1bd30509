package com.telrofen.welcome_sdk.data;

import java.util.Locale;

/**
 * The keys of the values an event carries to the server. Each goes out under its value: the name in
 * lower camel case (SCREEN_NAME is sent as screenName), as the events themselves.
 */
public enum EventValues {
  ACTION,
  AUDIO_ENABLED,
  CAMERA_FACING,
  ERROR_DESCRIPTION,
  ERROR_MESSAGE,
  ERROR_STATES,
  ERROR_TYPE,
  ID_CATEGORY,
  LOGS,
  MODULE,
  SCREEN_NAME,
  VIDEO_SIZE;

  public String getValue() {
    StringBuilder value = new StringBuilder();
    boolean upper = false;
    for (char c : name().toLowerCase(Locale.ROOT).toCharArray()) {
      if (c == '_') {
        upper = true;
      } else {
        value.append(upper ? Character.toUpperCase(c) : c);
        upper = false;
      }
    }
    return value.toString();
  }
}
