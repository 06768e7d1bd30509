// Stand-in for the recognition kit's RecogKitInvalidInputException.
package com.telrofen.recogkitandroid;

public class RecogKitInvalidInputException extends Exception {
    public RecogKitInvalidInputException(String message) {
        super(message);
    }
}
