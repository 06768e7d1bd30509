package com.telrofen.welcome_sdk.data;

/** The capture steps whose camera frames can be streamed to the video session, one session each. */
public enum StreamFramesModule {
    ID_FRONT,
    ID_BACK,
    SELFIE
}
