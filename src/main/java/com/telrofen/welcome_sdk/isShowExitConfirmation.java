package com.telrofen.welcome_sdk;

/** Key expansion and keystream step of the code's protected asset streams; the protected routine is not part of this slice. */
public final class isShowExitConfirmation {
    public static long[] ApiManager(int key, int salt) {
        throw new IllegalStateException("protected routine is not available");
    }

    public static void BuildConfig(long[] keyA, long[] keyB, short phase) {
        throw new IllegalStateException("protected routine is not available");
    }
}
