/*
 * Holds only static state: class initialization stores a fixed long key through initKey and then
 * advances a counter pair modulo 128, with no instance members.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.view.ViewConfiguration;

public class ResponseLibrarySet {
    private static long key;
    private static int flowStateAlt = 1;
    private static int flowState;

    static {
        initKey();
        ViewConfiguration.getPressedStateDuration();
        int step = flowStateAlt + 85;
        flowState = step % 128;
        int parity = step % 2;
    }

    static void initKey() {
        key = 546281462589334273L;
    }
}
