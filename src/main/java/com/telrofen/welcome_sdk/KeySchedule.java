package com.telrofen.welcome_sdk;

/** Helper of the code's string-hiding routines; the protected routine is not part of this slice. */
public final class KeySchedule {
    public static byte[][] expand(int key) {
        throw new IllegalStateException("protected routine is not available");
    }
}
