/*
 * Sets up static state for a camera presenter that extends CameraPresenter and implements the
 * validation contract's Presenter, all in one static initializer that runs once when the class
 * loads.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;
import java.nio.ByteBuffer;

public class BaseValidationPresenter extends CameraPresenter implements BaseValidationContract.Presenter {

    /**
     * Stays null until the whole character table has been copied.
     */
    private static char[] decodedChars;
    private static final int decodeKeyBase;
    private static long seedLong;
    private static int captureAttempts;
    private static int cipherOffsetA;
    private static int cipherIndexA;
    private static int cipherStep;

    static {
        try {
            decodeKeyBase = 0;
            initStaticState();
            cipherOffsetA = 0;
            captureAttempts = 1;
            cipherIndexA = 0;
            cipherStep = 1;
            int decodeLength = 1388;
            char[] chars = new char[decodeLength];
            // Packed character table, read as UTF-16 chars from its ISO-8859-1 bytes
            ByteBuffer.wrap((""
                    .getBytes("ISO-8859-1"))).asCharBuffer().get(chars, 0, decodeLength);
            // Assigned only after the copy finishes, so a failed copy never leaves a partly filled
            // array here.
            decodedChars = chars;
            seedLong = -1550912933732943950L;
        } catch (Throwable throwable) {
            // Any setup failure goes to sneakyRethrow, and whatever it returns is thrown, so class
            // initialization fails.
            throw sneakyRethrow(throwable);
        }
    }

}
