// Stand-in for the recognition kit's RecogKitInitException.
package com.telrofen.recogkitandroid;

public class RecogKitInitException extends Exception {
    public RecogKitInitException(String message) {
        super(message);
    }
}
