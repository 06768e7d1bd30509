package com.telrofen.welcome_sdk.data;

import java.util.Locale;

/**
 * The events the SDK reports to the server and to the app. Each goes out under its value: the
 * name in lower camel case (USER_CANCELLED is sent as userCancelled).
 */
public enum Event {
  BACK_ID_DETECTED,
  BACK_ID_UPLOAD_SUCCEEDED,
  CAMERA_SELFIE,
  CLOSE_INTRO,
  CONFERENCE_EXECUTIVE_STREAM_SHOWN,
  CONTINUE,
  DOCUMENT_UPLOAD_SUCCEEDED,
  ERROR,
  EXIT_CONFIRMED,
  EXIT_PROMPT,
  FRAME_LOGS,
  FRONT_ID_DETECTED,
  FRONT_ID_UPLOAD_SUCCEEDED,
  INTRO,
  LOCAL_LIVENESS_FAILED,
  SCREEN_CLOSED,
  SCREEN_OPENED,
  SELFIE_ATTEMPT_FAILED,
  SELFIE_UPLOAD_PROGRESS,
  SELFIE_UPLOAD_SUCCEEDED,
  START_SELFIE,
  SWITCH_TO_MANUAL_CAPTURE_BACK_ID,
  SWITCH_TO_MANUAL_CAPTURE_FRONT_ID,
  SWITCH_TO_MANUAL_CAPTURE_SELFIE,
  TUTORIAL_SHOWN,
  USER_CANCELLED,
  VIDEO_SELFIE_FACE_ATTEMPT_FAILED,
  VIDEO_SELFIE_FACE_CAPTURE,
  VIDEO_SELFIE_FACE_PROCESSING_STATES,
  VIDEO_SELFIE_FACE_UPLOAD_PROGRESS,
  VIDEO_SELFIE_FACE_UPLOAD_SUCCEEDED,
  VIDEO_SELFIE_SELFIE_MATCHED,
  VIDEO_SELFIE_VIDEO_METADATA,
  VIDEO_SELFIE_VIDEO_UPLOADED,
  VIDEO_SELFIE_VIDEO_UPLOAD_ERROR;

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
