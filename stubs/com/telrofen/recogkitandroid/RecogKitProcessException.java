// Stand-in for the recognition kit's RecogKitProcessException.
package com.telrofen.recogkitandroid;

public class RecogKitProcessException extends Exception {
    public RecogKitProcessException(String message) {
        super(message);
    }
}
