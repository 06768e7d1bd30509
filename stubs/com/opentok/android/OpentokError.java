// Stand-in for OpenTok's error report (the video SDK is not served): a message and the exception behind it.
package com.opentok.android;

public class OpentokError {

    private final String message;

    public OpentokError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public Exception getException() {
        return new Exception(message);
    }
}
