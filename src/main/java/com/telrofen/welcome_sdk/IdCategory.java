package com.telrofen.welcome_sdk;

/**
 * Which of the user's IDs a capture is for: the first one, or the second one a flow may ask for.
 */
public enum IdCategory {
    FIRST,
    SECOND
}
