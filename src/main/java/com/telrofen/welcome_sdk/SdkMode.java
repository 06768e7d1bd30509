package com.telrofen.welcome_sdk;

/**
 * How the SDK runs: the full flow against the server, capture only (nothing is sent), or submit only.
 */
public enum SdkMode {
    STANDARD,
    CAPTURE_ONLY,
    SUBMIT_ONLY
}
