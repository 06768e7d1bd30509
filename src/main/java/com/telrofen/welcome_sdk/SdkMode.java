package com.telrofen.welcome_sdk;

/**
 * How the SDK runs: the full flow against the server, or capture only (nothing is sent).
 */
public enum SdkMode {
    STANDARD,
    CAPTURE_ONLY
}
